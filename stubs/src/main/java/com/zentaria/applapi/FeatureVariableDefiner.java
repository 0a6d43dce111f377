// Stand-in for the host program's API: a part that defines variables of a feature.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureVariableDefiner {
	default void defineVariables(Appl2Model model, PhysicsEnvironment app, PhysicsFeature f) {
	}
}
