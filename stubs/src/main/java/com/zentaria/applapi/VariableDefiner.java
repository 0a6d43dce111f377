// Stand-in for the host program's API: a part that defines variables of a feature; its hook in each context form.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableDefiner {
	default void defineVariables(Appl2Model model, DimensionContext app, PhysicsFeature f) {
	}

	default void defineVariables(Appl2Model model, Appl2Context app, PhysicsFeature f) {
	}

	default void defineVariables(Appl2Model model, FeatureEnvironment app, PhysicsFeature f) {
	}
}
