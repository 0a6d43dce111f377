// Stand-in for the host program's API: the part that makes a feature's material-property variable visible in the
// material groups: it declares the property on the feature, taken from the material unless the user gives a value.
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

	@Override
	public void declareFields(com.zentaria.applapi.FieldDeclarations settings, com.zentaria.applapi.ApplEnvironment app) {
		settings.declare(variable);
		settings.a(variable.matName(), com.zentaria.applapi.SettingsBase.FROM_MATERIAL);
	}
}
