// Stand-in for the host program's API: a model event handler with a name. The host calls register when it creates the
// handler, with the model's event manager, the interface and the feature node.
package com.zentaria.applapi.events;

import com.zentaria.model.internal.ModelEntity;
import com.zentaria.model.internal.events.ModelEventManager;
import com.zentaria.model.internal.physics.Physics;

public class EventHandlerBase implements com.zentaria.applapi.loads.FeatureLoad {
	private final String name;

	public EventHandlerBase(String name) {
		this.name = name;
	}

	public String getHandlerName() {
		return name;
	}

	public void register(ModelEventManager manager, Physics mode, ModelEntity feature) {
	}
}
