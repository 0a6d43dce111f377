// Stand-in for the host program's API: one of the names of a part that adds a feature's variables to the model; it is
// handed on as a physics module.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureVariableMaker extends PhysicsModule {
	default void createVariables(Appl2Model model, MakerContext app, PhysicsFeature f) {
	}
}
