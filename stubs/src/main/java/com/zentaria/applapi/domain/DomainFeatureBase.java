// Stand-in for the host program's API: the base of a domain feature (see FeatureBase).
package com.zentaria.applapi.domain;

import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.FeatureBase;
import com.zentaria.model.applapi.ResourceDataBase;

public abstract class DomainFeatureBase extends FeatureBase {
	protected DomainFeatureBase(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}
}
