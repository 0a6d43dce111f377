// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class EquationDisplay extends EquationGroup {
	public EquationDisplay() {
	}

	public EquationDisplay(String text) {
		super(text);
	}

	public EquationDisplay(DisplayBase other) {
		super(other);
	}
}
