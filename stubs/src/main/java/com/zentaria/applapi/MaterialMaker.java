// Stand-in for the host program's API: a part that defines the variables of a material model.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface MaterialMaker extends PhysicsMaker, MaterialRequirement {
	default void defineVariables(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}
}
