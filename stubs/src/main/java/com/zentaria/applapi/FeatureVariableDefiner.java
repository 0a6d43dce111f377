// Stand-in for the host program's API: a part that defines variables of a feature. The plasticity definers are handed
// on as physics modules and physical models, so it is each of those.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureVariableDefiner extends PhysicsModule, PhysicalModel {
	default void defineVariables(Appl2Model model, PhysicsEnvironment app, PhysicsFeature f) {
	}
}
