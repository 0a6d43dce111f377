// Stand-in for the host program's API: an event sent to a physics interface when a multiphysics coupling attaches it.
package com.zentaria.model.internal.events;

public class MultiphysicsEvent {
}
