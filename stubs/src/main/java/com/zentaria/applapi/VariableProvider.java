// Stand-in for the host program's API: a part that adds variables of a feature to the model.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface VariableProvider extends LoadMaker, MaterialPropertyMaker {
	default void addVariables(Appl2Model model, ComponentProperties app, PhysicsFeature f) {
	}
}
