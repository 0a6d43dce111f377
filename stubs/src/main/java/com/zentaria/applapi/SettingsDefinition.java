// Stand-in for the host program's API: one of the names of the part that declares settings (see bf), with the forms of
// its steps that take a settings builder.
package com.zentaria.applapi;

public interface SettingsDefinition extends VariableContribution {
	default void initSettings(SettingsBuilder settings, ApplEnvironment app) {
	}

	default void updateSettings(SettingsBuilder settings, ApplEnvironment app) {
	}

	default void prepareOutputs(SettingsBuilder settings, ApplEnvironment app) {
	}

	default void defineOutputs(SettingsBuilder settings, ApplEnvironment app) {
	}

	default void defineAllowedValues(SettingsBuilder settings, ApplEnvironment app) {
	}
}
