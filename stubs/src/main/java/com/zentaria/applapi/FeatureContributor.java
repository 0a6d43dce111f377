// Stand-in for the host program's API: a part that adds a feature's weak equations and variables.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureContributor {
	default void addEquations(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}

	default void addVariables(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}
}
