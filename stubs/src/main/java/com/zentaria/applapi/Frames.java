// Stand-in for the host program's API: frame helpers of features.
package com.zentaria.applapi;

import com.zentaria.applapi.util.FrameSpec;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class Frames {
	/** The frame of the given type of the geometry the feature's interface lives on. */
	public static FrameSpec frameFor(PhysicsFeature f, FrameType type) {
		return new FrameSpec(type.getFrame(f.getApplmode().getGeom()));
	}
}
