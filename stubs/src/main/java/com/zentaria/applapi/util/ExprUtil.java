// Stand-in for the host program's API: expression helpers.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public class ExprUtil extends n {
	public static com.zentaria.applapi.variables.h identity(int n, ap[] spaces) {
		return TensorUtil.identity(n, spaces);
	}

	/** Drops the blanks around each entry. */
	public static void simplify(k x) {
		for (k c : TensorUtil.components(x)) {
			String s = c.toString().trim();
			c.a().append(s);
		}
	}

	/** A call of a function on the arguments: name(a,b,...), entry by entry. */
	public static h call(String function, k[] args) {
		return k.call(function, args);
	}

	public static h function(String function, k[] args) {
		return k.call(function, args);
	}

	/** The index spaces of an n-by-n matrix (as VariableUtil.tensorSDim). */
	public static ap[] matrixShape(int n, Coordinate[] bases) {
		return VariableUtil.tensorSDim(n, new SDim[0]);
	}
}
