// Stand-in for the host program's API: the base of a boundary feature. It declares every hook form its subclasses
// override, as a no-op; the host calls each.
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;

public abstract class BoundaryFeatureBase extends ApplFeature {
	protected BoundaryFeatureBase(ResourceDataBase res, ContextBase app) {
		super(res == null ? null : res.name(), res == null ? null : res.descr(), null, app);
	}
}
