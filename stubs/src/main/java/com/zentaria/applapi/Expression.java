// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class Expression extends LatexBuilder {
	public Expression() {
	}

	public Expression(String text) {
		super(text);
	}

	public Expression(DisplayBase other) {
		super(other);
	}
}
