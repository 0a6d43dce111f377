// Stand-in for the host program's API: variable naming in a model's or an interface's scope (see b_2).
package com.zentaria.applapi;

public class VariableScope extends VariablePrefix {
	public VariableScope(Appl2Model model) {
		super(model.getScopePrefix());
	}

	protected VariableScope(String scope) {
		super(scope);
	}

	/** A variable's full name in this scope. */
	public String qualify(String name) {
		return variable(name);
	}

	public VariableScope(ContextBase app) {
		super(app.getModelApplMode().scopeDot());
	}
}
