// Stand-in for the host program's API: static selection helpers under an obfuscated name: the entities of a dimension
// adjacent to a selection, and a copy.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Selection;

public class m {
	public static Selection a(Selection s, int dim) {
		return new Selection(s.toString(), dim);
	}

	public static Selection b(Selection s, int dim) {
		return new Selection(s.toString(), dim);
	}

	public static Selection c(Selection s) {
		return new Selection(s.toString(), s.dimension()[0]);
	}
}
