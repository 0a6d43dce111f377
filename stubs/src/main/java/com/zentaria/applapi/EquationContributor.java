// Stand-in for the host program's API: a part that adds a feature's dependent variables and weak terms.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface EquationContributor {
	default void addDependentVariables(Appl2Model model, Appl2Context app, PhysicsFeature f) {
	}

	default void addWeakContributions(Appl2Model model, Appl2Context app, PhysicsFeature f) {
	}
}
