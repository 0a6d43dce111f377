// Stand-in for the host program's API: a feature's display settings; also one of the names of the settings builder
// (see SettingsBase), just above the leaf.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class FeatureSettings extends PropertyScheme {
	/** The symbol setting of the feature ("0" unless set). */
	public static String getSetting(PhysicsFeature f, boolean symbols) {
		return f.getString("SymbolSetting");
	}
}
