// Stand-in for the host program's API: a named tensor variable, one of the names of the expression type.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

public class m extends MatrixExpr {
	protected m() {
	}

	public m(ap space, b_2 naming, String name, int[] shape) {
		define(space, naming, name, shape);
	}

	public m(k wrap, ap space) {
		copy(wrap, space);
	}

	public m(k wrap) {
		copy(wrap, null);
	}

	/** Sets the space of each index. */
	public void setDimensions(ap[] spaces) {
		f = spaces.clone();
	}
}
