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

	/** Adds the entities of one selection to another. */
	public static void addEntities(Selection from, Selection to) {
		to.set(to.union(from));
	}

	public static void assign(Selection from, Selection to) {
		copy(from, to);
	}

	/** A selection to build on: all entities of the feature's dimension. */
	public static Selection toSelection(com.zentaria.model.internal.LocalSelection sel) {
		return new Selection(sel.toString(), sel.dimension()[0]);
	}

	/** The entities of the given dimension adjacent to the selection. */
	public static Selection adjacent(Selection sel, int dim) {
		return new Selection("adjacent to " + sel, dim);
	}

	/** The dimension of the selection's entities. */
	public static int entityDim(Selection sel) {
		return sel.dimension()[0];
	}

	/** The entities of the given dimension of the selection: itself, or those adjacent to it. */
	public static Selection ofDimension(com.zentaria.model.internal.LocalSelection sel, int dim) {
		Selection s = toSelection(sel);
		return dim == entityDim(s) ? s : adjacent(s, dim);
	}

	public static void copySelection(com.zentaria.model.internal.LocalSelection from, Selection to) {
		copy(toSelection(from), to);
	}
}
