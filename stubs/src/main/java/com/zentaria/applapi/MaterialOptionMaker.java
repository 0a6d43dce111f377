// Stand-in for the host program's API: a part that declares the options of a material model.
package com.zentaria.applapi;

public interface MaterialOptionMaker extends PropertyContributor {
	default void defineOptions(MaterialOptions options, ApplContext app) {
	}

	default void setDefaults(MaterialOptions options, ApplContext app) {
	}

	default void defineDependencies(MaterialOptions options, ApplContext app) {
	}

	default void setDescriptions(MaterialOptions options, ApplContext app) {
	}

	default void setOptionChoices(MaterialOptions options, ApplContext app) {
	}
}
