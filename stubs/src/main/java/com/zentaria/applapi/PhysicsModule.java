// Stand-in for the host program's API: a part that defines variables of a feature on its geometry (apply). The
// stress makers are handed on as load, physics, material-property and module parts, so it is each of those.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface PhysicsModule extends PhysicsMaker {
	default void apply(Appl2Model model, GeomInfo geom, PhysicsFeature f) {
	}

	/** The perfectly matched layer's form: defines its wave number on the feature. */
	default void addPmlWaveNumber(Appl2Model model, ApplMode app, PhysicsFeature f) {
	}
}
