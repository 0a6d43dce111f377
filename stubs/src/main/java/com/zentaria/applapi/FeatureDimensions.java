// Stand-in for the host program's API: the spaces a feature's test functions live in.
package com.zentaria.applapi;

import com.zentaria.applapi.util.SpaceDimension;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureDimensions {
	/** The test spaces: those given (the stand-in has one frame per kind). */
	public static SpaceDimension[] getTestDimensions(PhysicsFeature f, FrameType frame, SpaceDimension[] spaces, int edim) {
		return spaces;
	}
}
