// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase), just above the leaf.
package com.zentaria.applapi;

public class EquationGroup extends EquationText {
	public EquationGroup() {
	}

	public EquationGroup(String text) {
		super(text);
	}

	public EquationGroup(DisplayBase other) {
		super(other);
	}
}
