// Stand-in for the host program's API: a vector's entries as expressions, and back.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public class VectorUtil {
	public static h[] splitColumns(k v) {
		return ExpressionUtil.components(v);
	}

	/** The column vector of the entries. */
	public static h combineColumns(k[] entries) {
		String[][] v = new String[entries.length][1];
		for (int i = 0; i < entries.length; i++) v[i][0] = entries[i].expressions(new int[0])[0];
		return h.of(new k(entries.length == 0 ? null : entries[0].spaces()[0], null, v));
	}
}
