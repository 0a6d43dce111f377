// Stand-in for the host program's API: a part that adds variables to the model.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableMaker extends PhysicsMaker {
	default void applyPlot(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	default void applyProperties(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	default void assignVariables(Appl2Model model, ApiContext app, PhysicsFeature f) {
	}

	default void defineElasticVariables(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}
}
