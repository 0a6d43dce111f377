// Stand-in for the host program's API: selection helpers.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Selection;

public class SelectionUtil {
	public static void copy(Selection from, Selection to) {
		to.set(from);
	}

	/** A selection to build on: all entities of the feature's dimension. */
	public static Selection toSelection(com.zentaria.model.internal.LocalSelection sel) {
		return new Selection(sel.toString(), sel.dimension()[0]);
	}

	/** The entities of the given dimension adjacent to the selection. */
	public static Selection adjacent(Selection sel, int dim) {
		return new Selection("adjacent to " + sel, dim);
	}
}
