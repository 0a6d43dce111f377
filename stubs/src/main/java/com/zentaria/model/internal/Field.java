// Stand-in for the host program's API: a field of dependent variables, solved for or not.
package com.zentaria.model.internal;

public class Field extends ModelEntity {
	private boolean solveFor = true;

	public Field(String tag) {
		super(tag);
	}

	public Field getField() {
		return this;
	}

	public String getFieldDescr() {
		return tag().substring(0, 1).toUpperCase() + tag().substring(1);
	}

	public void setSolveFor(boolean solveFor) {
		this.solveFor = solveFor;
	}

	public boolean isSolveFor() {
		return solveFor;
	}

	private String[] xmeshVars = new String[0];

	/** The variables the field's discretization evaluates on the mesh (an element's Gauss point values). */
	public void setXmeshVars(String[] names) {
		xmeshVars = names.clone();
	}

	public String[] getXmeshVars() {
		return xmeshVars.clone();
	}

	/** The field's name. */
	public String field() {
		return tag();
	}
}
