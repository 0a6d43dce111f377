// Stand-in for the host program's API: vector helpers: the components of a vector as expressions, and back.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public class VectorUtil {
	/** The components of a vector, each as an expression; a vector of fewer than three gets zeros up to three. */
	public static Expr[] components(k vector) {
		int n = vector.shape().length == 0 ? 1 : vector.shape()[0];
		Expr[] c = new Expr[Math.max(3, n)];
		for (int i = 0; i < c.length; i++) c[i] = new Expr(i < n ? vector.component(new int[] {i}).toString() : "0");
		return c;
	}

	/** A column vector (or, when row, a row vector) of the given entries. */
	public static Expr vector(String[] entries, boolean row) {
		return new Expr(new com.zentaria.applapi.variables.Expression(ap.DEFAULT, null, entries));
	}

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
