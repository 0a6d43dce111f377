// Stand-in for the host program's API: a part that declares a feature's settings in five steps (parameters, a spare
// step, dependencies, variables, options) with the settings builder under the name ParamDefiner; the host calls each.
package com.zentaria.applapi;

public interface FeatureParamContributor extends PropertyContributor {
	default void registerDampingParams(ParamDefiner settings, ApplModeContext app) {
	}

	default void registerNothing(ParamDefiner settings, ApplModeContext app) {
	}

	default void registerDampingDependencies(ParamDefiner settings, ApplModeContext app) {
	}

	default void registerDampingVariables(ParamDefiner settings, ApplModeContext app) {
	}

	default void registerDampingOptions(ParamDefiner settings, ApplModeContext app) {
	}
}
