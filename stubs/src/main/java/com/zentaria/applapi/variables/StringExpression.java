// Stand-in for the host program's API: one of the names of the expression type (see k): an expression given as text.
package com.zentaria.applapi.variables;

public class StringExpression extends Expr {
	protected StringExpression() {
	}

	public StringExpression(String expr) {
		super(expr);
	}
}
