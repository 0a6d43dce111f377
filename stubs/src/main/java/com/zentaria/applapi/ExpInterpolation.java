// Stand-in for the host program's API: one of the names of variable naming (see b_2): the names of an interpolated input.
package com.zentaria.applapi;

public class ExpInterpolation extends ModelVariablePrefix {
	protected ExpInterpolation(Appl2Model model) {
		super(model);
	}
}
