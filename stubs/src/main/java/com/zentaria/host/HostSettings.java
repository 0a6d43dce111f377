// Stand-in for the host program: the settings builder it hands a feature; it is every builder name.
package com.zentaria.host;

import com.zentaria.applapi.VariableCollector;
import com.zentaria.model.internal.ParameterContainer;

public class HostSettings extends com.zentaria.applapi.ParamSet implements com.zentaria.applapi.PropertyGroupRegistry {
	private HostSettings() {
	}

	public static HostSettings of(ParameterContainer feature) {
		HostSettings s = new HostSettings();
		s.feature = feature;
		return s;
	}
}
