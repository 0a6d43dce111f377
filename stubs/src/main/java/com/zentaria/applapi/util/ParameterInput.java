// Stand-in for the host program's API: an input of a feature: a parameter for a registry variable, with its default.
// Its hook declares the parameter on the feature.
package com.zentaria.applapi.util;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.ParameterHelper;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.VariableDataBase;

public class ParameterInput implements FeatureMaker {
	private final VariableDataBase variable;
	private final String[][] defaults;
	private FeatureInputEvent.Match match = FeatureInputEvent.Match.PhysicsMatch;

	public ParameterInput(VariableDataBase variable, String[][] defaults) {
		this.variable = variable;
		this.defaults = defaults;
	}

	public void setMatch(FeatureInputEvent.Match match) {
		this.match = match;
	}

	public String getName() {
		return variable.name();
	}

	public void declareInput(ParameterHelper settings, ApplEnvironment app) {
		settings.declare(variable);
		if (defaults != null) settings.a(variable.name(), String.join(";", defaults[0]));
	}

	@Override
	public String toString() {
		return "input " + variable.name() + " (" + match + ")";
	}
}
