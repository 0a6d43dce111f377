// Stand-in for the host program's API: the names of an interpolated input in a model's scope (see b_2).
package com.zentaria.applapi;

public class ModelExpInterpolation extends ExpInterpolation {
	public ModelExpInterpolation(Appl2Model model) {
		super(model);
	}
}
