// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class Equation extends Expression {
	public Equation() {
	}

	public Equation(String text) {
		super(text);
	}

	public Equation(DisplayBase other) {
		super(other);
	}
}
