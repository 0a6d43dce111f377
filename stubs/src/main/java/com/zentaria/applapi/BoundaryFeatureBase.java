// Stand-in for the host program's API: the base of a boundary feature. It declares every hook form its subclasses
// override, as a no-op; the host calls each.
package com.zentaria.applapi;

import com.zentaria.applapi.stdfeatures.BaseFeature;
import com.zentaria.model.applapi.ResourceDataBase;

public abstract class BoundaryFeatureBase extends BaseFeature {
	protected BoundaryFeatureBase(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}
}
