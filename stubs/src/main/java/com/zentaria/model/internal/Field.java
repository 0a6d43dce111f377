// Stand-in for the host program's API: a field of dependent variables, solved for or not.
package com.zentaria.model.internal;

public class Field extends ModelEntity {
	private boolean solveFor = true;

	public Field(String tag) {
		super(tag);
	}

	public void setSolveFor(boolean solveFor) {
		this.solveFor = solveFor;
	}

	public boolean isSolveFor() {
		return solveFor;
	}
}
