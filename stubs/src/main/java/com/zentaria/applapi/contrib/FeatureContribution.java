// Stand-in for the host program's API: one of the names of the hook that initializes a new feature (see
// hooks.FeatureInitHook).
package com.zentaria.applapi.contrib;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureContribution extends com.zentaria.applapi.hooks.PhysicsFeatureHook implements Contribution {
	public FeatureContribution(PhysicsFeature feature) {
		super(feature);
	}
}
