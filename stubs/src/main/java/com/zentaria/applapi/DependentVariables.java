// Stand-in for the host program's API: the names of an interface's dependent variables (see DepVarUtil).
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class DependentVariables {
	public static String[] names(ContextBase app, PhysicalQuantityID q) {
		return DepVarUtil.depVarNames(app, q);
	}
}
