// Stand-in for the host program's API: variable naming in an interface's scope (see b_2).
package com.zentaria.applapi;

public class ModelNameScope extends NameScope {
	/** Naming in the given scope ("solid."). */
	protected ModelNameScope(String scope) {
		super(scope);
	}

	public ModelNameScope(Appl2Model model) {
		super(model);
	}
}
