// Stand-in for the host program's API: one of the names of a feature's base under an obfuscated name (see ApplFeature).
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;

public abstract class aa extends ApplFeatureBase {
	protected aa(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	protected aa(String tag, String descr, String shortName, ContextBase app) {
		super(tag, descr, shortName, app);
	}
}
