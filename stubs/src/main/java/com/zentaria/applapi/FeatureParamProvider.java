// Stand-in for the host program's API: a part that declares a feature's parameters in five steps (parameters, groups,
// options, defaults, dependencies); it is handed on as a property contributor or a feature maker.
package com.zentaria.applapi;

public interface FeatureParamProvider extends PropertyContributor, FeatureMaker {
	default void defineParams(ParamBuilder settings, ApplContext app) {
	}

	default void defineGroups(ParamBuilder settings, ApplContext app) {
	}

	default void defineOptions(ParamBuilder settings, ApplContext app) {
	}

	default void defineDefaults(ParamBuilder settings, ApplContext app) {
	}

	default void defineDependencies(ParamBuilder settings, ApplContext app) {
	}
}
