// Stand-in for the host program's API: the variable scope of a feature.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureScope {
	public static String scopeOf(PhysicsFeature f) {
		return f.getApplmode().scopeDot() + f.tag() + ".";
	}
}
