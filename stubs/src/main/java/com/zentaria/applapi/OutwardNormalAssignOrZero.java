// Stand-in for the host program's API: selections of entities where given fields are assigned.
package com.zentaria.applapi;

import com.zentaria.model.internal.Selection;

public class OutwardNormalAssignOrZero {
	public static Selection createSelection(ContextBase app, Selection within, String[] fields, int dim) {
		return new Selection("where " + String.join(", ", fields) + " is defined", dim);
	}
}
