// Stand-in for the host program's API: string array helpers under an obfuscated name.
package com.zentaria.util.methods;

public class i {
	public static boolean b(String[] a, String s) {
		return StringArrays.contains(a, s);
	}
}
