// Stand-in for the host program's API: a contact model (friction, ...) under a contact feature: the hooks by
// which it defines its variables, its initial values and its weak terms on the contact feature's pairs.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ContactModel extends ContactProcessor {
	default void defineContactVariables(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	default void defineFrictionVariables(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	default void defineInitialValues(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}
}
