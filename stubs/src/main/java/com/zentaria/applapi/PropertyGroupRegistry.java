// Stand-in for the host program's API: one of the names of the settings builder (see SettingsBase); an input of an
// option is a setting shown for the option's values.
package com.zentaria.applapi;

public interface PropertyGroupRegistry {
	Object setDefault(String name, String value);

	Object setDescription(String name, String descr);

	Object setChoices(String name, String[][] choices);

	Object addDependency(String name, String on, String[] values, boolean vector);

	default Object addInput(String name, String option, String[] values, boolean vector) {
		return addDependency(name, option, values, vector);
	}
}
