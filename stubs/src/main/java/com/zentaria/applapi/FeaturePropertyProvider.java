// Stand-in for the host program's API: one of the names of the part that declares settings (see bf), with the forms of
// its steps that take a property registry.
package com.zentaria.applapi;

public interface FeaturePropertyProvider extends PropertyDefinition {
	default void initProperties(PropertyRegistry settings, ApplContext app) {
	}

	default void setPropertyDefaults(PropertyRegistry settings, ApplContext app) {
	}

	default void updateProperties(PropertyRegistry settings, ApplContext app) {
	}

	default void declareProperties(PropertyRegistry settings, ApplContext app) {
	}

	default void finalizeProperties(PropertyRegistry settings, ApplContext app) {
	}
}
