// Stand-in for the host program's API: one of the names of variable naming (see b_2).
package com.zentaria.applapi;

public class NameScope extends ModelVariablePrefix {
	/** Naming in the given scope ("solid."). */
	protected NameScope(String scope) {
		super(scope);
	}

	public NameScope(Appl2Model model) {
		super(model);
	}

	/** The feature part of the names (after each name, "_rc1"). */
	public NameScope setPrefix(String featurePart) {
		setSuffix(featurePart);
		return this;
	}
}
