// Stand-in for the host program's API: what a parameter converter works on: the feature, the parameter and the
// component (the interface's context).
package com.zentaria.applapi.conversion;

import com.zentaria.applapi.ContextBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ConversionContext {
	private final PhysicsFeature feature;
	private final String parameter;
	private final ContextBase component;

	public ConversionContext(PhysicsFeature feature, String parameter, ContextBase component) {
		this.feature = feature;
		this.parameter = parameter;
		this.component = component;
	}

	public PhysicsFeature getFeature() {
		return feature;
	}

	public String getParameterName() {
		return parameter;
	}

	public ContextBase getComponent() {
		return component;
	}
}
