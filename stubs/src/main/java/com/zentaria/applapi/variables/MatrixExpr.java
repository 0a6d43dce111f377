// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

public class MatrixExpr extends VariableDefinition {
	protected MatrixExpr() {
	}

	public MatrixExpr(ap space, b_2 naming, String name, int[] shape) {
		define(space, naming, name, shape);
	}

	public MatrixExpr(k wrap, ap space) {
		copy(wrap, space);
	}

	public MatrixExpr(k wrap) {
		copy(wrap, null);
	}

	/** A zero matrix over the given index spaces, filled in entry by entry. */
	public MatrixExpr(ap[] spaces) {
		define(spaces, null, null, new int[] {spaces[0].getCoordNames().length, spaces[spaces.length - 1].getCoordNames().length});
		java.util.Arrays.fill(entries, "0");
	}
}
