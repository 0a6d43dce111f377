// Stand-in for the host program's API: the activator of a feature's input: constraints added to it make the input
// active on the feature only while they hold.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.param.ParamActivator;

public class FeatureParamActivator extends ParamActivator {
	private final ParameterContainer feature;
	private final String input;

	public FeatureParamActivator(ParameterContainer feature, String input) {
		super(input, new String[0], "");
		this.feature = feature;
		this.input = input;
	}

	@Override
	public void addConstraints(ParamActivator[] more) {
		super.addConstraints(more);
		for (ParamActivator c : more) feature.addCondition(input, c.getOn(), c.getValues());
	}
}
