// Stand-in for the host program's API: one of the names of the expression type (see k): an expression wrapped as is.
package com.zentaria.applapi.variables;

public class ExpressionWrapper extends FramedExpression {
	protected ExpressionWrapper() {
	}

	public ExpressionWrapper(k wrap) {
		copy(wrap, null);
	}
}
