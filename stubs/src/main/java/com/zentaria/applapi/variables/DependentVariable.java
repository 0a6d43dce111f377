// Stand-in for the host program's API: one of the names of the expression type (see k): a dependent variable.
package com.zentaria.applapi.variables;

public class DependentVariable extends FieldVariable {
	protected DependentVariable() {
	}

	/** The variable as a plain expression. */
	public h toExpression() {
		return h.of(this);
	}
}
