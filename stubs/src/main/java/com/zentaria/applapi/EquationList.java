// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class EquationList extends EquationDisplay {
	public EquationList() {
	}

	public EquationList(String text) {
		super(text);
	}

	public EquationList(DisplayBase other) {
		super(other);
	}
}
