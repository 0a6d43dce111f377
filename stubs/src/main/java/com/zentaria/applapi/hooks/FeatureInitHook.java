// Stand-in for the host program's API: the hook that initializes a new feature: it switches the feature on.
package com.zentaria.applapi.hooks;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureInitHook implements FeatureHook {
	protected final PhysicsFeature feature;

	public FeatureInitHook(PhysicsFeature feature) {
		this.feature = feature;
	}

	@Override
	public void doHook() {
		feature.setActive(true);
	}
}
