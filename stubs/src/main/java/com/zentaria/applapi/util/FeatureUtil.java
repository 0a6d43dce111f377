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

	/** Whether the feature is a linear perturbation (its linearPerturbation setting). */
	public static boolean isLinearPerturbation(PhysicsFeature f) {
		return f.isActive("linearPerturbation");
	}

	/** The feature's parameter for a registry variable, when it has one. */
	public static ParameterRef findParameter(com.zentaria.model.internal.ParameterContainer f, com.zentaria.model.applapi.VariableDataBase v) {
		return f.hasParam(v.name()) ? new ParameterRef(v.name()) : null;
	}

	public static ParameterInput getParameterInput(com.zentaria.model.internal.ParameterContainer f, com.zentaria.model.applapi.VariableDataBase v) {
		return new ParameterInput(v, null);
	}
}
