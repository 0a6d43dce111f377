// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class FeatureEquation extends EquationSet {
	public FeatureEquation() {
	}

	public FeatureEquation(String text) {
		super(text);
	}

	public FeatureEquation(DisplayBase other) {
		super(other);
	}
}
