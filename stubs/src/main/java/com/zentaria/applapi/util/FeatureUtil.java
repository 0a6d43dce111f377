// Stand-in for the host program's API: feature helpers.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureUtil {
	public static String scopeOf(PhysicsFeature f) {
		return FeatureScope.scopeOf(f);
	}

	/** Whether the feature formulates its constraint with the boundary's tangent vectors (its useTangents setting). */
	public static boolean useTangents(PhysicsFeature f) {
		return f.isActive("useTangents");
	}
}
