// Stand-in for the host program's API: collection helpers.
package com.zentaria.util.methods;

import java.util.Collection;

public class CollectionUtil {
	/** Adds the array's items (none for a null array). */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void addAll(Collection c, Object[] items) {
		if (items != null) for (Object o : items) c.add(o);
	}
}
