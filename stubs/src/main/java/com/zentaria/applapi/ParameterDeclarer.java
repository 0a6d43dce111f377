// Stand-in for the host program's API: a part that declares a feature's settings in five steps; the host calls each hook.
package com.zentaria.applapi;

public interface ParameterDeclarer extends FeatureMaker {
	default void declareVariables(ParameterHelper settings, ApplEnvironment app) {
	}

	default void initVariables(ParameterHelper settings, ApplEnvironment app) {
	}

	default void setupDependencies(ParameterHelper settings, ApplEnvironment app) {
	}

	default void addParameterConstraints(ParameterHelper settings, ApplEnvironment app) {
	}

	default void declareLoadResults(ParameterHelper settings, ApplEnvironment app) {
	}
}
