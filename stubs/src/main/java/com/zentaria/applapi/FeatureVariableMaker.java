// Stand-in for the host program's API: one of the names of a part that adds a feature's variables to the model.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureVariableMaker {
	default void createVariables(Appl2Model model, MakerContext app, PhysicsFeature f) {
	}
}
