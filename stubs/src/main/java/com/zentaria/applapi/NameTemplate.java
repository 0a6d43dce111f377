// Stand-in for the host program's API: one of the names of variable naming (see b_2): a template of names.
package com.zentaria.applapi;

public class NameTemplate extends ModelVariablePrefix {
	protected NameTemplate(Appl2Model model) {
		super(model);
	}

	public void setPrefix(String prefix) {
		prefix(prefix);
	}
}
