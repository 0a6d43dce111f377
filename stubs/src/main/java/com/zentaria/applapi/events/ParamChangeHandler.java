// Stand-in for the host program's API: a parameter-change handler (the named form of applapi.a.k): it registers itself on
// the feature's parameter, and each change of the parameter calls onParamChanged with the feature and its new value.
package com.zentaria.applapi.events;

import com.zentaria.applapi.a.h;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ParamChangeHandler extends com.zentaria.applapi.a.k {
	private final PhysicsFeature feature;
	private final String param;

	public ParamChangeHandler(PhysicsFeature feature, String param, String tag) {
		super(feature, param, tag);
		this.feature = feature;
		this.param = param;
	}

	@Override
	protected void a(h event) {
		onParamChanged(new ParamEvent(feature, param));
	}

	protected void onParamChanged(ParamEvent event) {
	}
}
