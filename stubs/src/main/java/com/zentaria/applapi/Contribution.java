// Stand-in for the host program's API: one of the names of the part that declares settings (see bf), with the forms of
// its steps that take a variable set.
package com.zentaria.applapi;

public interface Contribution extends bf {
	default void defineGroups(VariableSet settings, ApplContext app) {
	}

	default void defineDefaults(VariableSet settings, ApplContext app) {
	}

	default void defineGroupMembers(VariableSet settings, ApplContext app) {
	}

	default void defineDescriptions(VariableSet settings, ApplContext app) {
	}

	default void defineChoices(VariableSet settings, ApplContext app) {
	}
}
