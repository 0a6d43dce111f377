// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class g extends DisplayBase {
	public g() {
	}

	public g(String text) {
		super(text);
	}

	public g(DisplayBase other) {
		super(other);
	}
}
