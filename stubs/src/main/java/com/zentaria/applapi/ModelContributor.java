// Stand-in for the host program's API: a part that adds constraints, local variables and variables to the model.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ModelContributor {
	default void addConstraints(Appl2Model model, ApplEnv app, PhysicsFeature f) {
	}

	default void addLocals(Appl2Model model, ApplEnv app, PhysicsFeature f) {
	}

	default void addVariables(Appl2Model model, ApplEnv app, PhysicsFeature f) {
	}
}
