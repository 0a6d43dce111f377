// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

public class TensorExpr extends VarExpr {
	protected TensorExpr() {
	}

	public TensorExpr(String expr) {
		copy(new k(expr), null);
	}

	public TensorExpr(ap space, b_2 naming, String name, int[] shape) {
		define(space, naming, name, shape);
	}

	public TensorExpr(ap[] spaces, b_2 naming, String name, int[] shape) {
		define(spaces, naming, name, shape);
	}

	public TensorExpr(ap space, b_2 naming, String[][] values) {
		values(space, values);
	}
}
