// Stand-in for the host program's API: helpers for expressions of one feature.
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicsFeature;

public final class FeatureExpressionUtil {
	private FeatureExpressionUtil() {
	}

	/** The expression as the feature sees it on its own selection; the stand-in's variables are already the feature's. */
	public static h restrictToFeature(k expr, PhysicsFeature f) {
		return h.of(expr);
	}
}
