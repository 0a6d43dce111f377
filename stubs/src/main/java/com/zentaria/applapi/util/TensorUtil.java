// Stand-in for the host program's API: static tensor helpers: identity, components, entries, functions.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public class TensorUtil {
	public static h identity(int n, ap... spaces) {
		String[][] v = new String[n][n];
		for (int r = 0; r < n; r++)
			for (int c = 0; c < n; c++) v[r][c] = r == c ? "1" : "0";
		return h.of(new k(spaces.length == 0 ? null : spaces[0], null, v));
	}

	public static h[] components(k x) {
		int[] s = x.getShape();
		h[] r = new h[s[0] * (s.length > 1 ? s[1] : 1)];
		for (int n = 0; n < r.length; n++) r[n] = x.component(s.length > 1 ? new int[] {n / s[1], n % s[1]} : new int[] {n});
		return r;
	}

	public static h[][] entries(k x) {
		int[] s = x.getShape();
		h[][] r = new h[s[0]][s[1]];
		for (int i = 0; i < s[0]; i++)
			for (int j = 0; j < s[1]; j++) r[i][j] = x.component(new int[] {i, j});
		return r;
	}

	public static h[][] toEntryMatrix(k x) {
		return entries(x);
	}

	public static h fromEntries(k[] column) {
		String[][] v = new String[column.length][1];
		for (int i = 0; i < v.length; i++) v[i][0] = column[i].toString();
		return h.of(new k(null, null, v));
	}

	/** The columns of both tensors side by side. */
	public static h combine(k a, k b) {
		h[][] x = entries(a), y = entries(b);
		String[][] v = new String[x.length][x[0].length + y[0].length];
		for (int i = 0; i < v.length; i++)
			for (int j = 0; j < v[i].length; j++) v[i][j] = (j < x[0].length ? x[i][j] : y[i][j - x[0].length]).toString();
		return h.of(new k(null, null, v));
	}

	/** The function applied entry by entry: fn(a_i, b_i, ...), in the shape of the first argument. */
	public static h callFunction(String fn, k[] args) {
		// Applied per component of the widest argument (side(1, u) is a vector for a vector u).
		k widest = args[0];
		for (k a : args)
			if (components(a).length > components(widest).length) widest = a;
		int[] s = widest.getShape();
		String[][] v = new String[s[0]][s[1]];
		for (int n = 0; n < s[0] * s[1]; n++) {
			StringBuilder sb = new StringBuilder(fn).append('(');
			for (int a = 0; a < args.length; a++) {
				h[] c = components(args[a]);
				sb.append(a == 0 ? "" : ",").append(c[c.length == 1 ? 0 : n]);
			}
			v[n / s[1]][n % s[1]] = sb.append(')').toString();
		}
		return h.of(new k(widest.spaces()[0], null, v));
	}

	public static h create(int n, ap[] spaces) {
		return identity(n, spaces);
	}

	public static h[][] matrixComponents(k x) {
		return entries(x);
	}

	public static h[] vectorComponents(k x) {
		return components(x);
	}

	public static h vector(k[] column) {
		return fromEntries(column);
	}

	/** The n-by-n identity in the given spaces. */
	public static h squareMatrix(int n, ap[] spaces) {
		return identity(n, spaces);
	}

	/** Sets every component with an out-of-plane (third) index to "0". */
	public static void zeroOutOfPlane(k x) {
		int[] s = x.getShape();
		for (int i = 0; i < s[0]; i++)
			for (int j = 0; j < s[1]; j++)
				if (i == 2 || j == 2 && s[1] > 1) x.getEntry(new int[] {i, j}).clear().append("0");
	}

	/** An n-by-n tensor (the identity) in the given spaces. */
	public static h createTensor(int n, ap[] spaces) {
		return identity(n, spaces);
	}

	/** An n-by-n tensor whose indices have the given ranges: the identity, like create(n, spaces). */
	public static h create(int n, IndexSpec[] indices) {
		return identity(n);
	}
}
