// Stand-in for the host program's API: the model's event manager. It knows the handlers the host created, by name; a
// list handler hears each node added to the list, an attribute handler each parameter change of the list's nodes.
package com.zentaria.model.internal.events;

import com.zentaria.applapi.events.EntityEventHandler;
import com.zentaria.applapi.events.ListEventHandler;
import com.zentaria.model.internal.EntityList;
import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.PropFeature;

import java.util.HashMap;
import java.util.Map;

public class ModelEventManager {
	private final Map<String, Object> handlers = new HashMap<>();

	/** Makes a handler known by its name (the host does this when it creates one). */
	public void addHandler(String name, Object handler) {
		handlers.put(name, handler);
	}

	public void addListEventHandler(EntityList<?> list, LIST_EVENT_TYPES type, ModelEntity owner, String name, boolean persistent) {
		Object h = handlers.get(name);
		if (h instanceof ListEventHandler) list.addListener(() -> ((ListEventHandler) h).onListEvent(new ModelEntityListEvent(list)));
	}

	public void addEntityEventHandler(EntityList<? extends ModelEntity> list, ENTITY_EVENT_TYPES type, int flags, ModelEntity owner, String name, boolean persistent) {
		Object h = handlers.get(name);
		if (!(h instanceof EntityEventHandler)) return;
		for (ModelEntity e : list)
			if (e instanceof PropFeature) ((PropFeature) e).addChangeHandler("*", p -> ((EntityEventHandler) h).onEntityEvent(new ModelEntityEvent((PropFeature) e)));
	}
}
