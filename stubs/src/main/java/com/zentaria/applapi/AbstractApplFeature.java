// Stand-in for the host program's API: one of the names of a feature's base (see ApplFeature).
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;

public abstract class AbstractApplFeature extends aa {
	protected AbstractApplFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	protected AbstractApplFeature(String tag, String descr, String shortName, ContextBase app) {
		super(tag, descr, shortName, app);
	}
}
