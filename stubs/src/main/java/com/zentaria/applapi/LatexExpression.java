// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class LatexExpression extends bh {
	public LatexExpression() {
	}

	public LatexExpression(String text) {
		super(text);
	}

	public LatexExpression(DisplayBase other) {
		super(other);
	}
}
