// Stand-in for the host program's API: a part that defines variables of a feature on its geometry (apply), and the
// name the feature bases go by in arrays of sub-features.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface ApplFeature {
	default void apply(Appl2Model model, GeomInfo geom, PhysicsFeature f) {
	}
}
