// Stand-in for the host program's API: the names of a feature's variables.
package com.zentaria.applapi.util;

import com.zentaria.applapi.DepVarUtil;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureVariables {
	public static String variableName(PhysicsFeature f, VariableDataBase v) {
		return v.name();
	}

	/** The name of a quantity's variable: the dependent variable of the model that solves for it. */
	public static String variableName(PhysicsFeature f, PhysicalQuantityID q) {
		return DepVarUtil.depVarNames(f.getApplmode().getApp(), q)[0];
	}

	/** The descriptor of the feature's variable read from the material. */
	public static PropertyDescriptor forFeature(PhysicsFeature f, VariableDataBase v) {
		return DescriptorFactory.forVariable(f, v);
	}
}
