// Stand-in for the host program's API: a feature's display settings.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureSettings {
	/** The symbol setting of the feature ("0" unless set). */
	public static String getSetting(PhysicsFeature f, boolean symbols) {
		return f.getString("SymbolSetting");
	}
}
