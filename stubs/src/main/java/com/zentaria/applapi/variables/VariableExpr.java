// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

public class VariableExpr extends Tensor {
	protected VariableExpr() {
	}

	public VariableExpr(String expr) {
		copy(new k(expr), null);
	}

	/** A named variable in a space, named by the naming context. */
	public VariableExpr(com.zentaria.applapi.util.ap space, com.zentaria.applapi.b_2 naming, String name, int[] shape) {
		define(space, naming, name, shape);
	}

	/** A column vector of the given entries in a space. */
	public VariableExpr(com.zentaria.applapi.util.ap space, com.zentaria.applapi.b_2 naming, String[] values) {
		String[][] v = new String[values.length][1];
		for (int i = 0; i < values.length; i++) v[i][0] = values[i];
		values(space, v);
	}

	/** A variable differentiated in a frame: its rate, the time derivative in the frame. */
	public h diff(com.zentaria.applapi.util.SDim frame) {
		return timeDerivative(frame);
	}
}
