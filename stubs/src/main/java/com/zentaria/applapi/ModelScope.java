// Stand-in for the host program's API: one of the names of variable naming in an interface's scope (see b_2).
package com.zentaria.applapi;

public class ModelScope extends ModelNameScope {
	public ModelScope(Appl2Model model) {
		super(model);
	}
}
