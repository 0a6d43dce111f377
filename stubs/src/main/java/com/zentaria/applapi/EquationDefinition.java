// Stand-in for the host program's API: one of the names of the equation display (see DisplayBase).
package com.zentaria.applapi;

public class EquationDefinition extends EquationBuilder {
	public EquationDefinition() {
	}

	public EquationDefinition(String text) {
		super(text);
	}

	public EquationDefinition(DisplayBase other) {
		super(other);
	}

	@Override
	public com.zentaria.host.HostDisplay addEquation(DisplayBase other) {
		return super.addEquation(other);
	}
}
