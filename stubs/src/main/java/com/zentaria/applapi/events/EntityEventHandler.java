// Stand-in for the host program's API: a handler of events on one model node (a changed attribute, ...).
package com.zentaria.applapi.events;

import com.zentaria.model.internal.events.ModelEntityEvent;

public interface EntityEventHandler {
	void onEntityEvent(ModelEntityEvent event);
}
