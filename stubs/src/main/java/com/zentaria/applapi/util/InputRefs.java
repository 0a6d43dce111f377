// Stand-in for the host program's API: references to what a feature reads: a material property or a model input.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class InputRefs {
	public static PropertyDescriptor materialProperty(PhysicsFeature f, VariableDataBase v) {
		return DescriptorFactory.forVariable(f, v);
	}

	/** The feature's model input of the quantity (its temperature, ...). */
	public static PropertyDescriptor inputQuantity(PhysicsFeature f, PhysicalQuantityID q, String[] suffixes) {
		return new PropertyDescriptor(q, new com.zentaria.model.applapi.ResourceDataBase[0]);
	}
}
