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
		// A square matrix of fewer rows than the space's dimensions fills its upper left, the rest 0 (a 2D strain in 3D).
		int n = space == null ? 0 : space.getNSDims();
		if (j.length == 2 && j[0] == j[1] && j[0] > 1 && j[0] < n) {
			String[] e = new String[n * n];
			java.util.Arrays.fill(e, "0");
			for (int r = 0; r < j[0]; r++)
				for (int c = 0; c < j[0]; c++) e[r * n + c] = entries[r * j[0] + c];
			entries = e;
			j = new int[] {n, n};
		}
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
