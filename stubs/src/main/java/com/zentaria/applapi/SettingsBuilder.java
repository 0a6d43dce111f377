// Stand-in for the host program's API: a part that declares settings in five steps (structure, defaults, stacks,
// variables, properties); the host calls each hook.
package com.zentaria.applapi;

public interface SettingsBuilder extends FeatureMaker {
	default void buildStructure(SettingsOperator settings, ComponentProperties component) {
	}

	default void buildDefaults(SettingsOperator settings, ComponentProperties component) {
	}

	default void buildStacks(SettingsOperator settings, ComponentProperties component) {
	}

	default void buildVariables(SettingsOperator settings, ComponentProperties component) {
	}

	default void buildProperties(SettingsOperator settings, ComponentProperties component) {
	}
}
