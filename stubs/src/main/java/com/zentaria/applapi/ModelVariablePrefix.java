// Stand-in for the host program's API: variable naming in a model's scope (see b_2).
package com.zentaria.applapi;

public class ModelVariablePrefix extends ModelVarNaming {
	/** Naming in the given scope ("solid."). */
	protected ModelVariablePrefix(String scope) {
		super(scope);
	}

	public ModelVariablePrefix(Appl2Model model) {
		super(model);
	}
}
