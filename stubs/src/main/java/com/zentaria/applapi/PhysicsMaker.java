// Stand-in for the host program's API: a part that adds constraints and extras to the model; the host calls each hook.
// Features hand such parts on as load makers too.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface PhysicsMaker extends LoadMaker, MaterialPropertyMaker, ShlagMaker {
	default void applyConstraints(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	default void applyExtras(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	default void addSpringVariables(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}
}
