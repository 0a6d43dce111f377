// Stand-in for the host program's API: the base of a domain model feature. Its hooks are declared in BaseFeature.
package com.zentaria.applapi.base;

import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.stdfeatures.BaseFeature;
import com.zentaria.model.applapi.ResourceDataBase;

public abstract class ModelBase extends BaseFeature {
	protected ModelBase(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}
}
