// Stand-in for the host program's API: a feature extra that converts a parameter of the feature (for example into
// the form the model's geometry needs). The host runs the conversion (convertParameters) on the feature it belongs to.
package com.zentaria.applapi.conversion;

import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.extras.FeatureExtra;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class ParameterConverter implements FeatureExtra {
	protected final PhysicsFeature feature;
	protected final String parameter, parameterSet;

	protected ParameterConverter(PhysicsFeature feature, String parameter, String parameterSet) {
		this.feature = feature;
		this.parameter = parameter;
		this.parameterSet = parameterSet;
	}

	protected abstract void convert(ConversionContext data);

	public void convertParameters(PhysicsFeature f, ApplEnv app) {
		convert(new ConversionContext(feature, parameter, app));
	}
}
