// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class EquationText extends Expression {
	public EquationText() {
	}

	public EquationText(String text) {
		super(text);
	}

	public EquationText(DisplayBase other) {
		super(other);
	}
}
