// Stand-in for the host program's API: the fields of an interface: dependent variables, fields and their discretization.
package com.zentaria.applapi;

import com.zentaria.model.internal.Field;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class PhysicsFields {
	public static String[] quantityFields(ContextBase app, PhysicalQuantityID q) {
		return ApplUtil.dependentVariables(app, q);
	}

	public static Field dependentVariable(ContextBase app, String depVar) {
		return ApplUtil.field(app, depVar);
	}

	public static Field discretization(ContextBase app, Field field) {
		return field;
	}
}
