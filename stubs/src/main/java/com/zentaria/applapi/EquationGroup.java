// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase); above EquationSet,
// which the plug-in's equation sets extend and return under this name.
package com.zentaria.applapi;

public class EquationGroup extends Equation {
	public EquationGroup() {
	}

	public EquationGroup(String text) {
		super(text);
	}

	public EquationGroup(DisplayBase other) {
		super(other);
	}

	public EquationGroup(DisplayBase[] parts) {
		super(parts);
	}
}
