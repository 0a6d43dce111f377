// Stand-in for the host program's API: a part that declares a feature's parameters in five steps (parameters,
// option lists, defaults, groups, links between them).
package com.zentaria.applapi;

public interface ParamDefinition extends FeatureMaker {
	default void defineParameters(ParamSet settings, ApplContext app) {
	}

	default void defineOptionLists(ParamSet settings, ApplContext app) {
	}

	default void defineDefaults(ParamSet settings, ApplContext app) {
	}

	default void defineFieldGroups(ParamSet settings, ApplContext app) {
	}

	default void defineGroupLinks(ParamSet settings, ApplContext app) {
	}
}
