// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class EquationExpression extends Expression {
	public EquationExpression() {
	}

	public EquationExpression(String text) {
		super(text);
	}

	public EquationExpression(DisplayBase other) {
		super(other);
	}

	/** The symbol of a quantity's dependent variable as an expression. */
	public static EquationExpression ofQuantity(ContextBase app, com.zentaria.model.internal.physics.PhysicalQuantityID q, boolean vector, String[] suffixes) {
		return new EquationExpression(fieldSymbol(app, q, vector, suffixes));
	}
}
