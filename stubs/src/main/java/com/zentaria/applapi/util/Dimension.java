// Stand-in for the host program's API: a space of a fixed size whose indices are numbered (see ap).
package com.zentaria.applapi.util;

public class Dimension extends SpaceDimension {
	public Dimension(int n) {
		super(FixedSpaceDim.numbers(n), null);
	}

	protected Dimension(String[] coords, com.zentaria.model.applapi.SDimType type) {
		super(coords, type);
	}
}
