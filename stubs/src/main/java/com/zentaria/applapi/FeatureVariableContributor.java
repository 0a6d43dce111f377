// Stand-in for the host program's API: a part that defines a feature's variables; the host calls its hook.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface FeatureVariableContributor extends LoadMaker {
	default void defineDampingVariables(Appl2Model model, ApplModeContext app, PhysicsFeature f) {
	}
}
