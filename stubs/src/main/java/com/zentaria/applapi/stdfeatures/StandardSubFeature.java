// Stand-in for the host program's API: the sub-feature of a feature that provides one: it has the parent's settings and
// modules that the parent gives for its sub-feature.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class StandardSubFeature<T extends SubFeatureProvider> extends ApplFeature {
	private final T parent;

	public StandardSubFeature(ApplMode mode, T parent) {
		super("sub", "Sub_feature", "sub", mode);
		this.parent = parent;
	}

	public PropertyDefiner[] getComponents() {
		return parent.getExtraComponents();
	}

	public PhysicsModule[] getModules(PhysicsFeature f, ApplMode mode) {
		return parent.getPhysicsModuleList(f, mode);
	}
}
