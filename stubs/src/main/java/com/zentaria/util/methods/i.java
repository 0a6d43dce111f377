// Stand-in for the host program's API: string array helpers under an obfuscated name.
package com.zentaria.util.methods;

public class i {
	public static boolean b(String[] a, String s) {
		return StringArrays.contains(a, s);
	}

	/** The display form of an axis name: a Greek letter name gets its backslash. */
	public static String j(String axis) {
		return axis.matches("phi|theta|varphi|rho") ? "\\" + axis : axis;
	}
}
