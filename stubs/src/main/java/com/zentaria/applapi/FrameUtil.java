// Stand-in for the host program's API: frame helpers of features (see Frames).
package com.zentaria.applapi;

import com.zentaria.applapi.util.FrameSetting;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class FrameUtil {
	/** The frame of the given type of the geometry the feature's interface lives on. */
	public static FrameSetting createFrame(PhysicsFeature f, FrameType type) {
		return new FrameSetting(type.getFrame(f.getApplmode().getGeom()));
	}

	public static FrameSetting frameOf(PhysicsFeature f, FrameType type) {
		return createFrame(f, type);
	}
}
