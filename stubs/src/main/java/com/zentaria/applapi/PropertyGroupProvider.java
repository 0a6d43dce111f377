// Stand-in for the host program's API: a part that declares a material option (its inputs, default, description and
// choices) through the settings builder; the host calls each hook.
package com.zentaria.applapi;

public interface PropertyGroupProvider {
	default void registerDependencies(PropertyGroupRegistry registry, ApplContext app) {
	}

	default void removeDependency(PropertyGroupRegistry registry, ApplContext app) {
	}

	default void skipUpdate(PropertyGroupRegistry registry, ApplContext app) {
	}

	default void addDescriptions(PropertyGroupRegistry registry, ApplContext app) {
	}

	default void addDescriptionPairs(PropertyGroupRegistry registry, ApplContext app) {
	}
}
