// Stand-in for the host program's API: lookup of a quantity's dependent variable, and its names (see DepVarUtil).
package com.zentaria.applapi;

import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.applapi.variables.h;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class DependentVariables {
	/** The dependent variable of the quantity (its components when vector), with the given name suffixes. */
	public static DependentVariable find(ContextBase app, PhysicalQuantityID q, boolean vector, String[] suffixes) {
		String[] names = DepVarUtil.depVarNames(app, q);
		String[][] v = new String[vector ? names.length : 1][1];
		for (int n = 0; n < v.length; n++) v[n][0] = names[n] + String.join("", suffixes);
		return h.of(new TensorExpr(app.getSDim(app.getSelectedFrameType()), null, v));
	}

	public static String[] names(ContextBase app, PhysicalQuantityID q) {
		return DepVarUtil.depVarNames(app, q);
	}
}
