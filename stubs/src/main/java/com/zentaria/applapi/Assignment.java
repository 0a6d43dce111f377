// Stand-in for the host program's API: one of the names of the part that defines variables (see l); the impedance feature's
// own form of its hook.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public interface Assignment {
	default void addImpedancePlot(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}
}
