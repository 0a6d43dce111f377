// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class EquationBuilder extends LatexExpression {
	public EquationBuilder() {
	}

	public EquationBuilder(String text) {
		super(text);
	}

	public EquationBuilder(DisplayBase other) {
		super(other);
	}
}
