// Stand-in for the host program's API: the base of a feature that lives under another feature (a friction
// model under a contact feature, ...): its resource, and the hook forms its subclasses override, as no-ops.
package com.zentaria.applapi;

import com.zentaria.applapi.stdfeatures.BaseFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public abstract class AbstractApplFeature extends BaseFeature {
	protected AbstractApplFeature(ResourceDataBase res, ApplEnvironment app) {
		super(res, app);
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
