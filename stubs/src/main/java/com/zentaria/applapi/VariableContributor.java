// Stand-in for the host program's API: one of the names of the part that defines variables (see l).
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableContributor extends PointFeature, LoadMaker, PhysicalModel, FieldContributor {
	default void addVariables(Appl2Model model, ModelContext app, PhysicsFeature f) {
	}

	default void defineVariables(Appl2Model model, ApplModeContext app, PhysicsFeature f) {
	}

	default void addCreepModel(Appl2Model model, PhysicsContext app, PhysicsFeature f) {
	}

	default void defineVariables(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}
}
