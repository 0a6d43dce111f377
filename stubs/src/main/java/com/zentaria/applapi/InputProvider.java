// Stand-in for the host program's API: one of the names of the part that declares a feature's settings (see bf): its
// inputs, in five steps.
package com.zentaria.applapi;

public interface InputProvider extends DefaultsContributor {
	default void initInputs(InputsBuilder settings, ApplContext app) {
	}

	default void setDefaults(InputsBuilder settings, ApplContext app) {
	}

	default void addGroups(InputsBuilder settings, ApplContext app) {
	}

	default void addInputs(InputsBuilder settings, ApplContext app) {
	}

	default void finishInputs(InputsBuilder settings, ApplContext app) {
	}
}
