// Stand-in for the host program's API: a space of a fixed size whose indices are numbered (see ap).
package com.zentaria.applapi.util;

public class FixedDimension extends ArrayDimension {
	public FixedDimension(int n) {
		super(numbers(n), null);
	}

	static String[] numbers(int n) {
		String[] s = new String[n];
		for (int i = 0; i < n; i++) s[i] = String.valueOf(i + 1);
		return s;
	}
}
