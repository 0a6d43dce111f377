/*
 * Adds the Fp variable to the settings only when the component is axisymmetric. The structure,
 * default, stack and property steps are empty here.
 */
package com.zentaria.solid.invariants;

import com.zentaria.applapi.ComponentProperties;
import com.zentaria.applapi.SettingsBuilder;
import com.zentaria.applapi.SettingsOperator;
import com.zentaria.solid.util.SolidDB;

public class AxisymmetricHooks implements SettingsBuilder {

	@Override
	public void buildStructure(SettingsOperator structOperator, ComponentProperties componentProperties) {
	}

	@Override
	public void buildDefaults(SettingsOperator basicOperator, ComponentProperties componentProperties) {
	}

	@Override
	public void buildStacks(SettingsOperator stackOperator, ComponentProperties componentProperties) {
	}

	@Override
	public void buildVariables(SettingsOperator variableOperator, ComponentProperties componentProperties) {
		// Non-axisymmetric components never get an Fp variable from this builder, so the
		// per-length conversion of Fp only has user input in the axisymmetric case.
		if (componentProperties.isAxisymmetric()) {
			variableOperator.addVariable(SolidDB.Var.Fp);
		}
	}

	@Override
	public void buildProperties(SettingsOperator propOperator, ComponentProperties componentProperties) {
	}

}
