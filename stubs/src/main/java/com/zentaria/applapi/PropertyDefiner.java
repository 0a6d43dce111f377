// Stand-in for the host program's API: a part that declares a feature's settings in five steps (visibility, layout,
// groups, parameters, appearance); the host calls each hook.
package com.zentaria.applapi;

public interface PropertyDefiner {
	default void setupVisibility(PropertyScheme scheme, ApplMode mode) {
	}

	default void setupLayout(PropertyScheme scheme, ApplMode mode) {
	}

	default void addParameterGroup(PropertyScheme scheme, ApplMode mode) {
	}

	default void declareParameters(PropertyScheme scheme, ApplMode mode) {
	}

	default void setupAppearance(PropertyScheme scheme, ApplMode mode) {
	}
}
