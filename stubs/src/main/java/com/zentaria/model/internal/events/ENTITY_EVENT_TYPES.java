// Stand-in for the host program's API: the kinds of events on a model node.
package com.zentaria.model.internal.events;

public enum ENTITY_EVENT_TYPES {
	ANY, ATTRIBUTE
}
