// Stand-in for the host program's API: the hook that initializes a new physics feature (see FeatureInitHook).
package com.zentaria.applapi.hooks;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class PhysicsFeatureHook extends FeatureInitHook {
	public PhysicsFeatureHook(PhysicsFeature feature) {
		super(feature);
	}
}
