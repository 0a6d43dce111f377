// Stand-in for the host program's API: the part that declares the material model settings of a solid domain feature
// (which material the feature reads); only the settings window uses it.
package com.zentaria.physics.makers;

import com.zentaria.applapi.PhysicsMaker;

public class ConstitutiveModelMaker implements PhysicsMaker {
	private final boolean required;

	public ConstitutiveModelMaker(boolean required) {
		this.required = required;
	}
}
