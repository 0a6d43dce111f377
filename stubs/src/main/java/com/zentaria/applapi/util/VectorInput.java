// Stand-in for the host program's API: a vector input of a feature: the parameter with its default components.
package com.zentaria.applapi.util;

import com.zentaria.applapi.Subfeature;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.ParameterContainer;

public class VectorInput implements Subfeature {
	private final VariableDataBase variable;
	private final String[][] defaults;
	private FeatureInputEvent.Match match = FeatureInputEvent.Match.Enable;

	public VectorInput(VariableDataBase variable, String[][] defaults) {
		this.variable = variable;
		this.defaults = defaults;
	}

	/** Whether the input follows a matching input of another feature. */
	public void setMatch(FeatureInputEvent.Match match) {
		this.match = match;
	}

	@Override
	public void d(v settings, e app) {
		String[] column = new String[defaults.length];
		for (int n = 0; n < column.length; n++) column[n] = defaults[n][0];
		settings.setDefaultVector(variable.name(), column);
	}
}
