// Stand-in for the host program's API: the role of a pair feature that contributes to the model on its
// pairs: the hooks that define its pair variables and its weak form.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ContributionEntry {
	default void defineContactVariables(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}

	default void defineContactWeakForm(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}
}
