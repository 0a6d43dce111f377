// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class LatexBuilder extends EquationList {
	public LatexBuilder() {
	}

	public LatexBuilder(String text) {
		super(text);
	}

	public LatexBuilder(DisplayBase other) {
		super(other);
	}
}
