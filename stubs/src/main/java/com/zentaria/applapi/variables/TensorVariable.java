// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

public class TensorVariable extends m {
	/** Whether this is a named (square) tensor variable: a symmetric one, whose entry (j, i) is its entry (i, j). */
	private boolean symmetric;

	protected TensorVariable() {
	}

	/** A symmetric tensor variable (the viscoelastic branch strain q: fields and equations for one triangle, read whole). */
	public TensorVariable(ap space, b_2 naming, String name, int[] shape) {
		symmetric = true;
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
}
