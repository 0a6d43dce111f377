// Stand-in for the host program's API: under an obfuscated name, a feature's selection filter (see FeatureSelectionFilter).
package com.zentaria.applapi.util;

import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.selections.ISelectionFilter;

public class ar extends FeatureSelectionFilter {
	public ar(Physics physics, PhysicsFeature f, ISelectionFilter within, String[] models) {
		super(physics, f, within, models);
	}
}
