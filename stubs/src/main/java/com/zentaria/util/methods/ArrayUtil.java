// Stand-in for the host program's API: array helpers.
package com.zentaria.util.methods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtil {
	/** The arrays one after the other. */
	public static Object concat(String[][] arrays) {
		List<String> all = new ArrayList<>();
		for (String[] a : arrays) all.addAll(Arrays.asList(a));
		return all.toArray(new String[0]);
	}

	/** The entries of a that b holds too. */
	public static int[] intersection(int[] a, int[] b) {
		return Arrays.stream(a).filter(x -> Arrays.stream(b).anyMatch(y -> y == x)).toArray();
	}

	/** The numbers from start up to (not including) end, step apart. */
	public static int[] range(int start, int step, int end) {
		int[] r = new int[Math.max(0, (end - start + step - 1) / step)];
		for (int n = 0; n < r.length; n++) r[n] = start + n * step;
		return r;
	}

	/** Adds the array's items to the collection. */
	public static <T> void addAll(java.util.Collection<T> to, T[] items) {
		if (items != null) to.addAll(Arrays.asList(items));
	}

	/** The arrays one after the other, in an array of their element type; null arrays add nothing. */
	public static Object concat(Object[][] arrays) {
		List<Object> all = new ArrayList<>();
		for (Object[] a : arrays)
			if (a != null) all.addAll(Arrays.asList(a));
		return all.toArray((Object[]) java.lang.reflect.Array.newInstance(arrays.getClass().getComponentType().getComponentType(), 0));
	}
}
