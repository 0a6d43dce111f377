// Stand-in for the host program's API: the base-unit exponents (m, kg, s, A, K, mol, cd) of a unit.
package com.zentaria.util.methods;

import java.util.Arrays;

public class BaseDimensions {
	private static final String[] UNITS = {"m", "kg", "s", "A", "K", "mol", "cd"};
	private final int[] exponents = new int[UNITS.length];

	/** Units like "m^-1" or "s^-2", multiplied together. */
	public static BaseDimensions fromUnits(String[] units) {
		BaseDimensions d = new BaseDimensions();
		for (String u : units) {
			String[] parts = u.split("\\^");
			int i = Arrays.asList(UNITS).indexOf(parts[0].trim());
			if (i < 0) throw new IllegalArgumentException("Unknown unit " + u);
			d.exponents[i] += parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 1;
		}
		return d;
	}

	public static BaseDimensions parseDimensions(String[] units) {
		return fromUnits(units);
	}

	public int[] exponents() {
		return exponents.clone();
	}
}
