// Stand-in for the host program's API: variable naming in an interface's scope (see b_2).
package com.zentaria.applapi;

public class ModelNameScope extends NameScope {
	public ModelNameScope(Appl2Model model) {
		super(model);
	}
}
