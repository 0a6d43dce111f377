// Stand-in for the host program's API: a part that declares properties of a feature, in five steps; each form
// the plug-in writes.
package com.zentaria.applapi;

public interface PropertyContributor {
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
}
