// Stand-in for the host program's API: a part a feature hands on (settings, inputs, contributions); each kind of
// part declares its own hooks.
package com.zentaria.applapi;

public interface FeatureMaker {
	// the settings steps of a feature that is its own feature maker (spring pre-deformation)
	default void onDeclareVariables(FeatureDeclaration settings, ApplEnvironment app) {
	}

	default void onDefineVariables(FeatureDeclaration settings, ApplEnvironment app) {
	}

	default void onInitVariables(FeatureDeclaration settings, ApplEnvironment app) {
	}

	default void annotatePreDeformation(FeatureDeclaration settings, ApplEnvironment app) {
	}

	default void declareSpringPreDeformation(FeatureDeclaration settings, ApplEnvironment app) {
	}
}
