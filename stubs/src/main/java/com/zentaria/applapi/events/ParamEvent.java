// Stand-in for the host program's API: the change of one parameter of a feature.
package com.zentaria.applapi.events;

import com.zentaria.model.internal.ParamValue;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ParamEvent extends com.zentaria.applapi.a.h {
	private final PhysicsFeature feature;
	private final String param;

	public ParamEvent(PhysicsFeature feature, String param) {
		super(feature.getApplmode().getApp());
		this.feature = feature;
		this.param = param;
	}

	public PhysicsFeature getFeature() {
		return feature;
	}

	/** The parameter's new value. */
	public ParamValue getValue() {
		return feature.getParamValue(param);
	}
}
