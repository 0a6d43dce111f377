// Stand-in for the host program's API: makers of arrays of expressions under another name (see ArrayExpressions).
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;

public class ExpressionArrays extends ArrayExpressions {
	public static h create(int n, Dimension[] dims) {
		ArrayDimension[] a = new ArrayDimension[dims.length];
		for (int i = 0; i < dims.length; i++) a[i] = dims[i] instanceof ArrayDimension ? (ArrayDimension) dims[i] : new FixedDimension(n);
		return create(n, a);
	}
}
