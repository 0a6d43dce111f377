// Stand-in for the host program's API: one of the names of the part that adds equations (see ad); the impedance feature's own
// forms of its hooks.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ModelFeature {
	default void addImpedanceConstraint(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	default void addPostConstraints(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}
}
