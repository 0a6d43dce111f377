// Stand-in for the host program's API: the kinds of events on a list of model nodes.
package com.zentaria.model.internal.events;

public enum LIST_EVENT_TYPES {
	ANY, ADDED, REMOVED
}
