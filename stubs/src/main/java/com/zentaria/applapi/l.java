// Stand-in for the host program's API: under an obfuscated name, a part that defines variables (a).
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface l extends VariableMaker, Assignment, LoadMaker, SubEquation {
	default void a(Appl2Model model, e app, PhysicsFeature f) {
	}
}
