// Stand-in for the host program's API: a feature definition the plug-in gives the host.
package com.zentaria.model.applapi;

import com.zentaria.model.param.ParamSpec;

public interface IApplFeature extends com.zentaria.applapi.PhysicsApplFeature {
	/** Whether a feature replaces others on its selection or adds to them. */
	enum Type {
		EXCLUSIVE, CONTRIBUTING
	}

	/** How the feature's symbol is drawn. */
	enum SymbolType {
		DEFAULT, NORMAL_REVERSED, CONNECTOR
	}

	default ParamSpec getSpec(String name) {
		return null;
	}
}
