// Stand-in for the host program's API: a part that adds a boundary condition's terms (onBoundaryAssembly) and
// constraints (onConstraintAssembly) to the model; the host calls each hook.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface BoundaryConditionMaker extends FeatureMaker {
	default void onBoundaryAssembly(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	default void onConstraintAssembly(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}
}
