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

	/** The licence hook of the acoustic model and boundary features (declared here, apart from the boundary features' form). */
	public boolean collectLicenses(com.zentaria.model.internal.physics.PhysicsFeature f, java.util.List<com.zentaria.util.license.LicenseFeature> licenses) {
		return false;
	}
}
