// Stand-in for the host program's API: a part that declares a feature's settings in five steps (properties, groups,
// conditions, defaults, choices) with the settings builder under the name PropertyBuilder.
package com.zentaria.applapi;

public interface PropertyMaker extends PropertyDefiner {
	default void defineProperties(PropertyBuilder settings, MakerContext app) {
	}

	default void defineGroups(PropertyBuilder settings, MakerContext app) {
	}

	default void defineConditions(PropertyBuilder settings, MakerContext app) {
	}

	default void defineDefaults(PropertyBuilder settings, MakerContext app) {
	}

	default void defineChoices(PropertyBuilder settings, MakerContext app) {
	}
}
