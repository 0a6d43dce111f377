// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase). It stands just above
// EquationDisplay, since the plug-in returns an EquationDisplay where an EquationGroup is expected.
package com.zentaria.applapi;

public class EquationGroup extends EquationDefinition {
	public EquationGroup() {
	}

	public EquationGroup(String text) {
		super(text);
	}

	public EquationGroup(DisplayBase other) {
		super(other);
	}
}
