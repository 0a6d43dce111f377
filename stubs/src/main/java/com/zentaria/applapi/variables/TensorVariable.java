// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

public class TensorVariable extends m {
	protected TensorVariable() {
	}

	/** Named with a one-number shape {n}: a symmetric tensor (see TensorExpression), as the viscoelastic branch strain q. */
	public TensorVariable(ap space, b_2 naming, String name, int[] shape) {
		symmetric = shape.length == 1;
		define(space, naming, name, shape);
	}
}
