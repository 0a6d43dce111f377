// Stand-in for the host program's API: one of the names of the expression type (see k); above TensorExpr, since the
// plug-in assigns tensor and matrix expressions to it.
package com.zentaria.applapi.variables;

public class VarExpr extends VariableExpr {
	protected VarExpr() {
	}

	/** A named variable in a space, named by the naming context. */
	public VarExpr(com.zentaria.applapi.util.ap space, com.zentaria.applapi.b_2 naming, String name, int[] shape) {
		define(space, naming, name, shape);
	}

	/** A column vector of the given entries in a space. */
	public VarExpr(com.zentaria.applapi.util.ap space, com.zentaria.applapi.b_2 naming, String[] values) {
		String[][] v = new String[values.length][1];
		for (int i = 0; i < values.length; i++) v[i][0] = values[i];
		values(space, v);
	}
}
