// Stand-in for the host program's API: static expression helpers of physics features.
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class PhysicsExprUtil {
	/** The expression as the feature uses it (its variables are the interface's, so it stays as it is). */
	public static h forFeature(k expr, PhysicsFeature f) {
		return h.of(expr);
	}
}
