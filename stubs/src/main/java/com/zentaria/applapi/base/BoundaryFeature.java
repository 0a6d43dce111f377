// Stand-in for the host program's API: the base of a boundary feature given by tag and description, on the kinds of
// boundary given; it answers those kinds.
package com.zentaria.applapi.base;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.DomainType;

public abstract class BoundaryFeature extends ApplFeature {
	private final DomainType[] types;

	protected BoundaryFeature(String tag, String descr, String shortName, ContextBase app, DomainType[] types) {
		super(tag, descr, shortName, app);
		this.types = types;
	}

	@Override
	public DomainType[] getDomainTypes(int sdim, ApplContext app) {
		return types;
	}

	/** The licence hook of the acoustic model and boundary features (declared here, apart from the boundary features' form). */
	public boolean collectLicenses(com.zentaria.model.internal.physics.PhysicsFeature f, java.util.List<com.zentaria.util.license.LicenseFeature> licenses) {
		return false;
	}
}
