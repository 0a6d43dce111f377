// Stand-in for the host program's API: a feature definition the plug-in gives the host.
package com.zentaria.model.applapi;

import com.zentaria.model.param.ParamSpec;

public interface IApplFeature {
	default ParamSpec getSpec(String name) {
		return null;
	}
}
