// Stand-in for the host program's API: feature helpers.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureUtil {
	public static String scopeOf(PhysicsFeature f) {
		return FeatureScope.scopeOf(f);
	}
}
