// Stand-in for the host program's API: a part that declares a feature's settings in five steps (parameters, defaults,
// dependencies, groups, options) with the settings builder under the name ParamBuilder; the host calls each.
package com.zentaria.applapi;

public interface FeatureParamProvider {
	default void defineParams(ParamBuilder settings, ApplContext app) {
	}

	default void defineDefaults(ParamBuilder settings, ApplContext app) {
	}

	default void defineDependencies(ParamBuilder settings, ApplContext app) {
	}

	default void defineGroups(ParamBuilder settings, ApplContext app) {
	}

	default void defineOptions(ParamBuilder settings, ApplContext app) {
	}
}
