// Stand-in for the host program's API: one of the names of a feature's base (see ApplFeature).
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

import com.zentaria.applapi.util.FrameRef;

import com.zentaria.applapi.stdfeatures.BaseFeature;

import com.zentaria.model.applapi.ResourceDataBase;

public abstract class ApplFeatureBase extends ApplFeature implements PropertyDefinition {
	protected ApplFeatureBase(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	protected ApplFeatureBase(String tag, String descr, String shortName, ContextBase app) {
		super(tag, descr, shortName, app);
	}
}
