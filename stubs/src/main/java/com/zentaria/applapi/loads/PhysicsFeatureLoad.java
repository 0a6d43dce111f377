// Stand-in for the host program's API: the load a feature node carries itself.
package com.zentaria.applapi.loads;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class PhysicsFeatureLoad implements FeatureLoad {
	private final PhysicsFeature feature;

	public PhysicsFeatureLoad(PhysicsFeature feature) {
		this.feature = feature;
	}

	@Override
	public String toString() {
		return "load of " + feature.tag();
	}
}
