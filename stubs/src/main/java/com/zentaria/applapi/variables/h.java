// Stand-in for the host program's API: the leaf of the expression chain (see k): every operation returns it, so it
// goes wherever any of the expression names is expected; also a variable read back by name from the model.
package com.zentaria.applapi.variables;

public class h extends VarExpression {
	protected h() {
	}

	/** A copy of any expression as the leaf type. */
	public static h of(k x) {
		h r = new h();
		r.copy(x, null);
		return r;
	}
}
