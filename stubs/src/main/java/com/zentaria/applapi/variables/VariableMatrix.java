// Stand-in for the host program's API: one of the names of the expression type (see k); as a constructor, a zero
// matrix over the given index spaces (as MatrixExpr).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.ap;

public class VariableMatrix extends MatrixVariable {
	protected VariableMatrix() {
	}

	public VariableMatrix(ap[] spaces) {
		copy(new MatrixExpr(spaces), null);
	}
}
