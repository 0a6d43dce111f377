// Stand-in for the host program's API: an event on a list of model nodes: the list it happened to.
package com.zentaria.model.internal.events;

import com.zentaria.model.internal.EntityList;

public class ModelEntityListEvent {
	private final EntityList<?> list;

	public ModelEntityListEvent(EntityList<?> list) {
		this.list = list;
	}

	public EntityList<?> getList() {
		return list;
	}
}
