// Stand-in for the host program's API: references to the material properties a feature reads.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class MaterialPropertyRefs {
	public static PropertyDescriptor create(PhysicsFeature f, VariableDataBase v) {
		return DescriptorFactory.forVariable(f, v);
	}
}
