// Stand-in for the host program's API: one of the names of the expression type (see k); as a constructor, a zero
// matrix over the given index spaces, filled in entry by entry.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.ap;

public class MatrixVariable extends PhysicalQuantityVar {
	protected MatrixVariable() {
	}

	public MatrixVariable(ap[] spaces) {
		define(spaces, null, null, new int[] {spaces[0].getCoordNames().length, spaces[spaces.length - 1].getCoordNames().length});
		java.util.Arrays.fill(entries, "0");
	}
}
