// Stand-in for the host program's API: the maker of an option of a domain model: the option parameter, one of whose values
// it offers (and, with materials, the material the option reads). It only shapes the settings window.
package com.zentaria.physics.makers;

import com.zentaria.applapi.Assignment;
import com.zentaria.applapi.AuxiliaryDefinition;
import com.zentaria.applapi.SubModel;
import com.zentaria.model.applapi.ResourceDataBase;

public class OptionMaker implements SubModel, AuxiliaryDefinition, Assignment {
	private final String option, value;

	public OptionMaker(String option, String value, boolean inherit, ResourceDataBase... materials) {
		this.option = option;
		this.value = value;
	}

	@Override
	public String toString() {
		return option + " = " + value;
	}
}
