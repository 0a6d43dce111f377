// Stand-in for the host program's API: a hook that registers itself on a feature's parameter; each change of that
// parameter calls onChange.
package com.zentaria.applapi.hooks;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class PropertyChangeHook implements Hook {
	private final PhysicsFeature feature;

	public PropertyChangeHook(PhysicsFeature feature, String param, String tag) {
		this.feature = feature;
		feature.addChangeHandler(param, name -> onChange(new HookEvent(feature.getApplmode())));
	}

	protected void onChange(HookEvent e) {
	}

	/** Registered at creation; running it changes nothing. */
	@Override
	public void doHook() {
	}
}
