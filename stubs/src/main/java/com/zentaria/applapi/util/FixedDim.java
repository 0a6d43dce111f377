// Stand-in for the host program's API: a space of a fixed size whose indices are numbered (see ap).
package com.zentaria.applapi.util;

public class FixedDim extends FixedDimension {
	public FixedDim(int n) {
		super(n);
	}
}
