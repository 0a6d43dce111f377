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

	private ParamValue old;

	/** The change of a parameter from the given value. */
	public ParamEvent(PhysicsFeature feature, String param, ParamValue old) {
		this(feature, param);
		this.old = old;
	}

	public ParamValue getNewValue() {
		return getValue();
	}

	public ParamValue getOldValue() {
		return old;
	}

	public PhysicsFeature getFeature() {
		return feature;
	}

	/** The parameter's new value. */
	public ParamValue getValue() {
		return feature.getParamValue(param);
	}
}
