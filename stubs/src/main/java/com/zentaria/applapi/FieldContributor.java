// Stand-in for the host program's API: a part a feature hands on; each kind of part declares its own hooks.
package com.zentaria.applapi;

public interface FieldContributor {
	// ---- the five settings steps of a thermal-expansion part (FieldDeclarations is the settings builder) ----
	default void initVariables(FieldDeclarations settings, ApplEnvironment app) {
	}

	default void setReferenceTemperature(FieldDeclarations settings, ApplEnvironment app) {
	}

	default void prepareVariables(FieldDeclarations settings, ApplEnvironment app) {
	}

	default void declareFields(FieldDeclarations settings, ApplEnvironment app) {
	}

	default void finishVariables(FieldDeclarations settings, ApplEnvironment app) {
	}
}
