// Stand-in for the host program's API: one of the names of the hook that initializes a new feature (see FeatureInitHook).
package com.zentaria.applapi.hooks;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class InitializationHook extends FeatureInitHook {
	public InitializationHook(PhysicsFeature feature) {
		super(feature);
	}
}
