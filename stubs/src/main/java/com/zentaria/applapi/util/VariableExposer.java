// Stand-in for the host program's API: the part that makes a feature's material-property variable visible in the
// material groups; only the settings window uses it.
package com.zentaria.applapi.util;

import com.zentaria.applapi.FieldContributor;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class VariableExposer implements FieldContributor {
	private final VariableDataBase variable;

	public VariableExposer(VariableDataBase variable, ResourceDataBase[] groups) {
		this.variable = variable;
	}

	public VariableDataBase getVariable() {
		return variable;
	}
}
