// Stand-in for the host program's API: a part that adds a feature's variables, weak terms and equations to the
// model; the host calls each hook.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureContributor extends EquationComponent, VariableMaker {
	default void defineLoadVariables(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	default void addDisplacementTerms(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	default void setupModel(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	default void addEquations(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}

	default void addVariables(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}

	default void addCreepVariables(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}

	default void setupCreepInit(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}
}
