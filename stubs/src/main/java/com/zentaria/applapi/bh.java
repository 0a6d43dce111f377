// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class bh extends FeatureEquation {
	public bh() {
	}

	public bh(String text) {
		super(text);
	}

	public bh(DisplayBase other) {
		super(other);
	}
}
