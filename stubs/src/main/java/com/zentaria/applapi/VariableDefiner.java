// Stand-in for the host program's API: one of the names of the part that defines variables (see l); its hook in
// each context form.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableDefiner extends VariableContributor, PhysicalModel, LoadMaker, MaterialPropertyMaker {
	default void defineVariables(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	default void defineVariables(Appl2Model model, DimensionContext app, PhysicsFeature f) {
	}

	default void defineVariables(Appl2Model model, Appl2Context app, PhysicsFeature f) {
	}

	default void defineVariables(Appl2Model model, FeatureEnvironment app, PhysicsFeature f) {
	}
}
