// Stand-in for the host program's API: a feature that contributes to the model besides others on its selection: it
// applies its constraints and its post-processing variables; the host calls each hook.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ContributingFeature {
	default void applyConstraints(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	default void applyPostProcessing(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	default void initModel(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}

	default void applyAddedMass(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}
}
