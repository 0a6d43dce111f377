// Stand-in for the host program's API: static helpers of the interface.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class ApplUtil {
	public static String coordSystemTag(ContextBase app, PhysicsFeature f, boolean material) {
		return FeatureLookup.coordSystemName(app, f, material);
	}

	/** The space of the feature's interface in the given frame. */
	public static com.zentaria.applapi.util.SpaceDim featureDim(PhysicsFeature f, com.zentaria.model.internal.FrameType frame) {
		return f.getApplmode().getApp().getSDim(frame);
	}
}
