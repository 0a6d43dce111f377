// Stand-in for the host program's API: the role of a feature that links a contact feature's pairs to the physics.
package com.zentaria.applapi;

public interface PhysicsLink {
}
