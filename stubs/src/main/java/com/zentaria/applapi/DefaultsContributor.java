// Stand-in for the host program's API: one of the names of the part that declares a feature's settings (see bf), in
// five steps: variables, component names, layout, parameters, extras.
package com.zentaria.applapi;

public interface DefaultsContributor extends VariableProvider {
	default void declareVariables(DefaultsWeb settings, ApplContext app) {
	}

	default void declareComponentNames(DefaultsWeb settings, ApplContext app) {
	}

	default void declareLayout(DefaultsWeb settings, ApplContext app) {
	}

	default void declareParameters(DefaultsWeb settings, ApplContext app) {
	}

	default void declareExtra(DefaultsWeb settings, ApplContext app) {
	}
}
