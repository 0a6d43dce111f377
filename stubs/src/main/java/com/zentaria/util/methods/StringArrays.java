// Stand-in for the host program's API: string array helpers.
package com.zentaria.util.methods;

import java.util.Arrays;

public class StringArrays {
	public static boolean contains(String[] a, String s) {
		return Arrays.asList(a).contains(s);
	}

	public static String[] prefixAll(String prefix, String[] a) {
		String[] r = new String[a.length];
		for (int n = 0; n < a.length; n++) r[n] = prefix + a[n];
		return r;
	}

	public static String[] prefixEach(String prefix, String[] a) {
		return prefixAll(prefix, a);
	}
}
