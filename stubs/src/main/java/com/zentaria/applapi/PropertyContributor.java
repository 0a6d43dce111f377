// Stand-in for the host program's API: a part that declares properties of a feature, in five steps; each form
// the plug-in writes.
package com.zentaria.applapi;

/**
 * Declares fifteen hooks with empty default bodies, five each for a PropertyList, a PropertySet
 * and a PropertyBuilder, so an implementer overrides only the forms it needs.
 */
public interface PropertyContributor extends ParameterDeclarer {
	default void applyDefaults(PropertyList settings, ApplContext app) {
	}

	default void setDefaultDampingType(PropertyList settings, ApplContext app) {
	}

	default void applyPresets(PropertyList settings, ApplContext app) {
	}

	default void setDampingTypeLabel(PropertyList settings, ApplContext app) {
	}

	default void applyOptions(PropertyList settings, ApplContext app) {
	}

	default void declareProperties(PropertySet settings, Appl2Context app) {
	}

	default void setPropertyDefaults(PropertySet settings, Appl2Context app) {
	}

	default void updateProperties(PropertySet settings, Appl2Context app) {
	}

	default void describeProperties(PropertySet settings, Appl2Context app) {
	}

	default void setPropertyValues(PropertySet settings, Appl2Context app) {
	}

	default void defineParameters(PropertyBuilder settings, ApplModeContext app) {
	}

	default void finishParameters(PropertyBuilder settings, ApplModeContext app) {
	}

	default void setupProperties(PropertyBuilder settings, ApplModeContext app) {
	}

	default void addArrayVariables(PropertyBuilder settings, ApplModeContext app) {
	}

	default void addFlagVariable(PropertyBuilder settings, ApplModeContext app) {
	}
}
