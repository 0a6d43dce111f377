// Stand-in for the host program's API: variable naming in a model's scope (see b_2), with a suffix.
package com.zentaria.applapi;

public class NameContext extends ModelVariablePrefix {
	public NameContext(Appl2Model model) {
		super(model);
	}

	/** Names get the suffix after their components (Ttpx_p1 for Ttp with "_p1"). */
	public NameContext withSuffix(String suffix) {
		setSuffix(suffix);
		return this;
	}
}
