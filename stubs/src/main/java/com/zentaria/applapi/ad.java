// Stand-in for the host program's API: under an obfuscated name, a part that adds equations (b) and constraints (c).
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ad extends PhysicsMaker, ModelFeature {
	default void b(Appl2Model model, e app, PhysicsFeature f) {
	}

	default void c(Appl2Model model, e app, PhysicsFeature f) {
	}
}
