// Stand-in for the host program's API: a part that declares settings: variables, descriptions, groups, symbols, extras.
package com.zentaria.applapi;

public interface FeatureDefinition {
	default void defineVariables(PropertyBuilder settings, ApplContext app) {
	}

	default void defineVariableDescriptions(PropertyBuilder settings, ApplContext app) {
	}

	default void defineGroups(PropertyBuilder settings, ApplContext app) {
	}

	default void defineSymbols(PropertyBuilder settings, ApplContext app) {
	}

	default void setupExtras(PropertyBuilder settings, ApplContext app) {
	}
}
