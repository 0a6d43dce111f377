// Stand-in for the host program's API: one of the names of the hook that initializes a new feature (see
// hooks.FeatureInitHook).
package com.zentaria.applapi.handlers;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class PhysicsFeatureHandler extends com.zentaria.applapi.hooks.PhysicsFeatureHook implements FeatureHandler {
	public PhysicsFeatureHandler(PhysicsFeature feature) {
		super(feature);
	}
}
