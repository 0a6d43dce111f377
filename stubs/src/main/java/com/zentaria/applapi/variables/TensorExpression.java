// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

public class TensorExpression extends MatrixExpression {
	protected TensorExpression() {
	}

	public TensorExpression(String expr) {
		entries = new String[] {expr};
	}

	/** A column vector of the given entries. */
	public TensorExpression(ap space, b_2 naming, String[] values) {
		String[][] v = new String[values.length][1];
		for (int i = 0; i < values.length; i++) v[i][0] = values[i];
		values(space, v);
	}

	public TensorExpression(k wrap) {
		copy(wrap, null);
	}

	public TensorExpression(ap space, b_2 naming, String name, int[] shape) {
		define(space, naming, name, shape);
	}

	public TensorExpression(ap space, b_2 naming, String[][] values) {
		values(space, values);
	}
}
