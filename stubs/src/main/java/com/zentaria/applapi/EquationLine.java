// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class EquationLine extends EquationExpression {
	public EquationLine() {
	}

	public EquationLine(String text) {
		super(text);
	}

	public EquationLine(DisplayBase other) {
		super(other);
	}
}
