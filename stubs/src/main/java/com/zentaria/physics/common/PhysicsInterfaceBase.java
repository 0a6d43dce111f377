// Stand-in for the host program's API: the base of a physics interface: its default features (generated with it) and the
// features it adds itself (none here; subclasses add theirs).
package com.zentaria.physics.common;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.ModelFeature;
import com.zentaria.applapi.SubFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class PhysicsInterfaceBase extends ApplFeature {
	private final SubFeature[] defaults;

	protected PhysicsInterfaceBase(ContextBase app, SubFeature[] defaults) {
		super(app.getModelApplMode().tag(), "Physics interface", app.getModelApplMode().tag(), app);
		this.defaults = defaults;
	}

	protected PhysicsInterfaceBase(ResourceDataBase title, ContextBase app, SubFeature[] defaults) {
		super(title, app);
		this.defaults = defaults;
	}

	/** The features every instance of the interface starts with. */
	public SubFeature[] getDefaultFeatures() {
		return defaults;
	}

	@Override
	public ModelFeature[] createFeatures(PhysicsFeature f, ApplContext app) {
		return new ModelFeature[0];
	}
}
