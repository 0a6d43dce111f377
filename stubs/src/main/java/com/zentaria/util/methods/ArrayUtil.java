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

	/** The arrays one after the other, in an array of their element type; null arrays add nothing. */
	public static Object concat(Object[][] arrays) {
		List<Object> all = new ArrayList<>();
		for (Object[] a : arrays)
			if (a != null) all.addAll(Arrays.asList(a));
		return all.toArray((Object[]) java.lang.reflect.Array.newInstance(arrays.getClass().getComponentType().getComponentType(), 0));
	}
}
