// Stand-in for the host program's API: a part that adds variables of a feature to the model.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableProvider extends LoadMaker, MaterialPropertyMaker {
	default void addVariables(Appl2Model model, ComponentProperties app, PhysicsFeature f) {
	}

	// ---- the variable sets of a feature: solution, direction, mesh, output and solver variables ----
	default void defineSolutionVars(VariableSet settings, ApplContext app) {
	}

	default void defineDirectionVars(VariableSet settings, ApplContext app) {
	}

	default void defineMeshVars(VariableSet settings, ApplContext app) {
	}

	default void defineOutputVars(VariableSet settings, ApplContext app) {
	}

	default void defineSolverVars(VariableSet settings, ApplContext app) {
	}
}
