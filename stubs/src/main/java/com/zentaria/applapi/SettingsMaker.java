// Stand-in for the host program's API: a part that declares a feature's settings in five steps, with the settings
// builder under the name FeatureSettings. It is a PropertyDefiner (the same role), as the features hand it on.
package com.zentaria.applapi;

public interface SettingsMaker extends PropertyDefiner {
	default void defineSelections(FeatureSettings settings, ApiContext app) {
	}

	default void setDefaults(FeatureSettings settings, ApiContext app) {
	}

	default void defineVariableGroups(FeatureSettings settings, ApiContext app) {
	}

	default void defineDescriptions(FeatureSettings settings, ApiContext app) {
	}

	default void defineOptionLists(FeatureSettings settings, ApiContext app) {
	}
}
