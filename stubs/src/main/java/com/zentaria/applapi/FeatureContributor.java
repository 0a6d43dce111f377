// Stand-in for the host program's API: a part that adds a feature's variables and weak terms to the model; the host
// calls each hook.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureContributor {
	default void defineLoadVariables(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	default void addDisplacementTerms(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	default void setupModel(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}
}
