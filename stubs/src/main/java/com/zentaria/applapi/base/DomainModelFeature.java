// Stand-in for the host program's API: the base of a domain model feature (see ApplFeature for its hooks).
package com.zentaria.applapi.base;

import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ContextBase;
import com.zentaria.model.applapi.ResourceDataBase;

public abstract class DomainModelFeature extends ApplFeature {
	protected DomainModelFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	protected DomainModelFeature(String tag, String descr, String shortName, ContextBase app) {
		super(tag, descr, shortName, app);
	}
}
