// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

public class VariableExpr extends Tensor {
	protected VariableExpr() {
	}

	public VariableExpr(String expr) {
		copy(new k(expr), null);
	}
}
