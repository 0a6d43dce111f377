// Stand-in for the host program's API: makers of arrays of expressions.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public class ArrayExpressions {
	/** An n-by-n array over the given index ranges, every entry empty. */
	public static h create(int n, ArrayDimension[] dims) {
		String[][] v = new String[n][n];
		for (String[] row : v) java.util.Arrays.fill(row, "");
		return h.of(new k(dims.length == 0 ? null : dims[0], null, v));
	}
}
