// Stand-in for the host program's API: the physical constants the model knows, each read as a global variable.
package com.zentaria.model.internal.physics;

public enum PhysicalConstantID {
	UNIVERSAL_GAS_CONSTANT("R_const"), BOLTZMANN_CONSTANT("k_B_const");

	private final String symbol;

	PhysicalConstantID(String symbol) {
		this.symbol = symbol;
	}

	public String symbol() {
		return symbol;
	}
}
