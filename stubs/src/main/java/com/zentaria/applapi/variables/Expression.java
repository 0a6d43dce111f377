// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

public class Expression extends k {
	protected Expression() {
	}

	public Expression(String expr) {
		copy(new k(expr), null);
	}

	public Expression(k wrap) {
		copy(wrap, null);
	}
}
