// Stand-in for the host program's API: one of the names of the expression type (see k); as a constructor, a zero
// matrix over the given index spaces, filled in entry by entry.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.ap;

public class MatrixVariable extends PhysicalQuantityVar {
	protected MatrixVariable() {
	}

	public MatrixVariable(ap[] spaces) {
		copy(new MatrixExpr(spaces), null);
	}
}
