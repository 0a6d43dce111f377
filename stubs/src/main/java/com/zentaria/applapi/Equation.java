// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class Equation extends g {
	public Equation() {
	}

	public Equation(String text) {
		super(text);
	}

	public Equation(DisplayBase other) {
		super(other);
	}

	/** The equation made of the given parts, one after the other. */
	public Equation(DisplayBase[] parts) {
		for (DisplayBase part : parts) add(part);
	}
}
