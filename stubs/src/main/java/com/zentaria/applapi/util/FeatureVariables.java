// Stand-in for the host program's API: the names of a feature's variables.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureVariables {
	public static String variableName(PhysicsFeature f, VariableDataBase v) {
		return v.name();
	}

	/** The name of the feature's model input for a quantity: the parameter the model input sets (to the model's own variable). */
	public static String variableName(PhysicsFeature f, PhysicalQuantityID q) {
		return q.fieldName();
	}

	/** The descriptor of the feature's variable read from the material. */
	public static PropertyDescriptor forFeature(PhysicsFeature f, VariableDataBase v) {
		return DescriptorFactory.forVariable(f, v);
	}
}
