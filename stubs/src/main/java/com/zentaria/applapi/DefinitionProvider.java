// Stand-in for the host program's API: a part that declares settings: choices, descriptions, defaults, inputs and
// which settings show when.
package com.zentaria.applapi;

public interface DefinitionProvider extends PropertyContributor, PropertyDefiner {
	default void defineChoiceLists(PropertyDefinition settings, ApplContext app) {
	}

	default void defineDescriptions(PropertyDefinition settings, ApplContext app) {
	}

	default void defineDefaults(PropertyDefinition settings, ApplContext app) {
	}

	default void defineVariables(PropertyDefinition settings, ApplContext app) {
	}

	default void defineNodes(PropertyDefinition settings, ApplContext app) {
	}
}
