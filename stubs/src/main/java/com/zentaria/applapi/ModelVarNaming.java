// Stand-in for the host program's API: variable naming in a model's or an interface's scope (see b_2).
package com.zentaria.applapi;

public class ModelVarNaming extends p {
	/** Naming in the given scope ("solid."). */
	protected ModelVarNaming(String scope) {
		super(scope);
	}

	public ModelVarNaming(Appl2Model model) {
		super(model);
	}

	public ModelVarNaming(ContextBase app) {
		super(app);
	}
}
