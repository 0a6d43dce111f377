// Stand-in for the host program's API: static naming helpers of the interface.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class ApplNaming {
	public static String coordSystemName(ContextBase app, PhysicsFeature f, boolean material) {
		return FeatureLookup.coordSystemName(app, f, material);
	}

	/** The name of a quantity's field, with the given suffixes. */
	public static String quantityName(ContextBase app, com.zentaria.model.internal.physics.PhysicalQuantityID q, String[] suffixes) {
		return d.a(app, q, suffixes);
	}
}
