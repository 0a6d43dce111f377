// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class EquationSet extends EquationGroup {
	public EquationSet() {
	}

	public EquationSet(String text) {
		super(text);
	}

	public EquationSet(DisplayBase other) {
		super(other);
	}

	public EquationSet(Equation[] parts) {
		super(parts);
	}

	/** Appends a display's equations to this set. */
	public com.zentaria.host.HostDisplay addEquation(EquationDisplay other) {
		return super.addEquation(other);
	}
}
