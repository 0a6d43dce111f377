// Stand-in for the host program's API: selection helpers.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Selection;

public class SelectionUtil {
	public static Selection copy(Selection from) {
		Selection to = new Selection(from.toString(), from.dimension()[0]);
		to.set(from);
		return to;
	}

	public static void copy(Selection from, Selection to) {
		to.set(from);
	}
}
