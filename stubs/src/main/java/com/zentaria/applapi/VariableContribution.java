// Stand-in for the host program's API: a part that declares settings and defines variables (see bf and l).
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableContribution extends Subfeature, VariableDefiner {
	default void defineVariables(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}
}
