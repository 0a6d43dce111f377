// Stand-in for the host program's API: one of the names of the part that adds equations (see ad), with its hook
// forms: equations, constraints, dependent variables and weak terms, taking each context name.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface EquationContributor extends EquationContribution, FeatureContributor, LoadContributor, EquationComponent, LoadMaker {
	default void addEquations(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	default void addConstraints(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	default void addEquations(Appl2Model model, ModelContext app, PhysicsFeature f) {
	}

	default void addExtraEquations(Appl2Model model, ModelContext app, PhysicsFeature f) {
	}

	default void addDependentVariables(Appl2Model model, Appl2Context app, PhysicsFeature f) {
	}

	default void addWeakContributions(Appl2Model model, Appl2Context app, PhysicsFeature f) {
	}

	default void addDependentVariables(Appl2Model model, ApplModeContext app, PhysicsFeature f) {
	}

	default void addDampingEquations(Appl2Model model, ApplModeContext app, PhysicsFeature f) {
	}

	default void prepareModel(Appl2Model model, ApplModeContext app, PhysicsFeature f) {
	}

	default void addWeakContributions(Appl2Model model, ApplModeContext app, PhysicsFeature f) {
	}
}
