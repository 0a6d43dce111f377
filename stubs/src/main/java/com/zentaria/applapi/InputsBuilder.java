// Stand-in for the host program's API: one of the names of the settings builder (see SettingsBase), as a feature's
// inputs are declared with it.
package com.zentaria.applapi;

public class InputsBuilder extends DefaultsWeb {
	protected InputsBuilder() {
	}
}
