// Stand-in for the host program's API: one of the names of the part that declares settings (see bf), with the forms of
// its steps that take a property builder.
package com.zentaria.applapi;

public interface PropertyDefinition extends SettingsDefinition {
	default void defineDependencies(PropertyBuilder settings, ModelContext app) {
	}

	default void defineDefaults(PropertyBuilder settings, ModelContext app) {
	}

	default void defineLayout(PropertyBuilder settings, ModelContext app) {
	}

	default void defineParameters(PropertyBuilder settings, ModelContext app) {
	}

	default void defineChoices(PropertyBuilder settings, ModelContext app) {
	}
}
