// Stand-in for the host program's API: a selection filter: the feature acts only where one of the named models is active.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.selections.ISelectionFilter;

public class FeatureSelectionFilter implements ISelectionFilter {
	private final String[] models;

	public FeatureSelectionFilter(Physics physics, PhysicsFeature f, String[] models, boolean enabled, int edim, int sdim) {
		this.models = models;
	}

	public FeatureSelectionFilter(Physics physics, PhysicsFeature f, String[] models, boolean enabled) {
		this.models = models;
	}

	@Override
	public String toString() {
		return "(where " + String.join(" or ", models) + " is active)";
	}

	/** The filter of the feature (kept) restricted further to where one of the named models is active. */
	public FeatureSelectionFilter(Physics physics, PhysicsFeature f, ISelectionFilter within, String[] models) {
		this.models = models;
	}
}
