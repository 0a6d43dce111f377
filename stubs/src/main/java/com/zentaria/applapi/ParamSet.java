// Stand-in for the host program's API: one of the names of the settings builder (see SettingsBase).
package com.zentaria.applapi;

public class ParamSet extends FeatureDeclaration {
	protected ParamSet() {
	}
}
