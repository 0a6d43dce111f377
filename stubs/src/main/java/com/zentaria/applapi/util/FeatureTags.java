// Stand-in for the host program's API: the tags a feature's variables are named with.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureTags {
	public static String modeTag(PhysicsFeature f) {
		return f.tag();
	}
}
