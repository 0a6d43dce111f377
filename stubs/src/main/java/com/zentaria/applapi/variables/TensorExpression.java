// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

public class TensorExpression extends MatrixExpression {
	/**
	 * A tensor named with a one-number shape {n} is a symmetric n-by-n tensor: its entry (j, i) is named and written as its
	 * entry (i, j), the one its fields and equations define (the creep strain ec, the viscoelastic branch strain q).
	 */
	boolean symmetric;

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
		symmetric = shape.length == 1;
		define(space, naming, name, shape);
	}

	@Override
	public String indexSuffix(String name, int... index) {
		return symmetric && isMatrix() && index[0] > index[1] ? super.indexSuffix(name, index[1], index[0]) : super.indexSuffix(name, index);
	}

	@Override
	void written(int n, String s) {
		super.written(n, s);
		if (symmetric && isMatrix()) super.written(n % j[1] * j[1] + n / j[1], s);
	}

	public TensorExpression(ap space, b_2 naming, String[][] values) {
		values(space, values);
	}
}
