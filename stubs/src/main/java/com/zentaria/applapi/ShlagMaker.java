// Stand-in for the host program's API: a part that makes a feature's equations: its weak terms, constraints and
// variables, each a hook the host calls.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ShlagMaker {
	default void defineWeakTerms(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	default void defineConstraints(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	default void defineVariables(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}
}
