// Stand-in for the host program's API: helpers for the material properties a feature reads.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public final class MaterialUtil {
	private MaterialUtil() {
	}

	/** The name under which the feature reads the variable's material property. */
	public static String materialReference(PhysicsFeature f, VariableDataBase v) {
		return v.name();
	}
}
