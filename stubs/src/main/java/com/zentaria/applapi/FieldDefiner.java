// Stand-in for the host program's API: a part that adds a feature's fields (dependent variables) and their weak
// equations to the model; the host calls each hook.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FieldDefiner {
	default void addViscoelasticStrainComponents(Appl2Model model, FeatureEnvironment app, PhysicsFeature f) {
	}

	default void addViscoelasticRateTerms(Appl2Model model, FeatureEnvironment app, PhysicsFeature f) {
	}
}
