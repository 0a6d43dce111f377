// Stand-in for the host program's API: a template of names in a model's scope (see b_2).
package com.zentaria.applapi;

public class ModelNameTemplate extends NameTemplate {
	public ModelNameTemplate(Appl2Model model) {
		super(model);
	}
}
