// Stand-in for the host program's API: one of the names of the part that declares settings (see bf), with the forms of its
// steps that take a property database.
package com.zentaria.applapi;

public interface Subfeature extends Contribution {
	default void defineParameters(PropertyDatabase settings, ApplEnvironment app) {
	}

	default void defineVariables(PropertyDatabase settings, ApplEnvironment app) {
	}

	default void defineDependencies(PropertyDatabase settings, ApplEnvironment app) {
	}

	default void defineCylindricalVariables(PropertyDatabase settings, ApplEnvironment app) {
	}

	default void defineOutputs(PropertyDatabase settings, ApplEnvironment app) {
	}
}
