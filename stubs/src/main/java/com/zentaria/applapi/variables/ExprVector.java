// Stand-in for the host program's API: one of the names of the expression type (see k): a vector expression.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

public class ExprVector extends Variable {
	protected ExprVector() {
	}

	public ExprVector(ap space, b_2 naming, String name, int[] size) {
		define(space, naming, name, size);
	}

	public ExprVector(ap space, b_2 naming, String[] values) {
		String[][] v = new String[values.length][1];
		for (int i = 0; i < v.length; i++) v[i][0] = values[i];
		values(space, v);
	}
}
