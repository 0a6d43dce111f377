// Stand-in for the host program's API: applies initial values on a feature's selection.
package com.zentaria.applapi;

import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class InitHelper {
	public static void apply(PhysicsFeature f, Init init) {
		init.selection().set(f.selection());
	}
}
