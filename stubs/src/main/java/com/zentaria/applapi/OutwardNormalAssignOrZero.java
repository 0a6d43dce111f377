// Stand-in for the host program's API: selections of entities where given fields are assigned.
package com.zentaria.applapi;

import com.zentaria.model.internal.Selection;

public class OutwardNormalAssignOrZero {
	public static Selection createSelection(ContextBase app, Selection within, String[] fields, int dim) {
		return new Selection("where " + String.join(", ", fields) + " is defined", dim);
	}

	/** The scope of the field names (none: the root). */
	protected String scopePrefix;
	private Selection selection;

	protected OutwardNormalAssignOrZero() {
	}

	/** The values on the boundaries of the selection, from its outward (up) and inward (down) sides. */
	public OutwardNormalAssignOrZero(ContextBase app, Selection selection) {
		this.selection = selection;
	}

	protected String toUpExpression(String name) {
		return "up(" + name + ")";
	}

	protected String toDownExpression(String name) {
		return "down(" + name + ")";
	}

	protected String toRootExpression(String name) {
		return name;
	}

	/** The naming of a field's values: on the boundaries of the selection, the outward value, else the value itself. */
	public FieldSource forField(String fieldTag) {
		return new FieldSource(this);
	}

	String assign(String name) {
		return "if(isboundary(" + selection + ")," + toUpExpression(name) + "," + toRootExpression(name) + ")";
	}
}
