// Stand-in for the host program's API: variable naming in a model's scope (see b_2).
package com.zentaria.applapi;

public class ModelScope extends ModelVariablePrefix {
	public ModelScope(Appl2Model model) {
		super(model);
	}
}
