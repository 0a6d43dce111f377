// Stand-in for the host program's API: a handler of events on a list of model nodes (a node added or removed).
package com.zentaria.applapi.events;

import com.zentaria.model.internal.events.ModelEntityListEvent;

public interface ListEventHandler {
	void onListEvent(ModelEntityListEvent event);
}
