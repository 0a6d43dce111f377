// Stand-in for the host program's API: one of the names of the settings builder (see SettingsBase), just above the
// leaf.
package com.zentaria.applapi;

public class PropertyList extends ParamDefiner {
	protected PropertyList() {
	}
}
