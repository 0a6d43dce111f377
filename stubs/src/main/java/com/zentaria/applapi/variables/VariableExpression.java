// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

public class VariableExpression extends Expression {
	protected VariableExpression() {
	}

	public VariableExpression(String expr) {
		copy(new k(expr), null);
	}

	public VariableExpression(k wrap) {
		copy(wrap, null);
	}
}
