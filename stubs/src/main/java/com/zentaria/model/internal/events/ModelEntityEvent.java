// Stand-in for the host program's API: an event on one model node: the node it happened to.
package com.zentaria.model.internal.events;

import com.zentaria.model.internal.PropFeature;

public class ModelEntityEvent {
	private final PropFeature object;

	public ModelEntityEvent(PropFeature object) {
		this.object = object;
	}

	public PropFeature getObject() {
		return object;
	}
}
