// Stand-in for the host program's API: one of the names of a feature's base (see ApplFeature).
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

import com.zentaria.applapi.stdfeatures.BaseFeature;

import com.zentaria.model.applapi.ResourceDataBase;

/**
 * Feature base whose constructors pass their arguments to aa; each getter shown returns null.
 */
public abstract class AbstractApplFeature extends aa {
	protected AbstractApplFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	protected AbstractApplFeature(String tag, String descr, String shortName, ContextBase app) {
		super(tag, descr, shortName, app);
	}

	public DomainType[] getDomainTypes(int sdim, ApplEnvironment app) {
		return null;
	}

	public ContactModel[] getContactModels(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	public PhysicsLink[] getPhysicsLinks(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	protected Discretization[] getDiscretizations() {
		return null;
	}
}
