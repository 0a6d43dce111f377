// Stand-in for the host program's API: the material property descriptor of a feature's variable.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class DescriptorFactory {
	public static PropertyDescriptor forVariable(PhysicsFeature f, VariableDataBase v) {
		return new PropertyDescriptor(v, "def");
	}

	/** The descriptor of a physical quantity the material defines. */
	public static PropertyDescriptor forQuantity(PhysicsFeature f, com.zentaria.model.internal.physics.PhysicalQuantityID q, String[] groups) {
		return new PropertyDescriptor(q, new com.zentaria.model.applapi.ResourceDataBase[0]);
	}
}
