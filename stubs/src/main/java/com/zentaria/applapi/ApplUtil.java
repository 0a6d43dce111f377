// Stand-in for the host program's API: static helpers of the interface.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class ApplUtil {
	public static String coordSystemTag(ContextBase app, PhysicsFeature f, boolean material) {
		return FeatureLookup.coordSystemName(app, f, material);
	}
}
