// Stand-in for the host program's API: the base of a material model node (rocks, viscoelastic, ...). It declares the
// hook forms its subclasses override, as no-ops; the host calls each.
package com.zentaria.applapi.materials;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.BoundaryConditionMaker;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.MaterialPropertyMaker;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.stdfeatures.BaseFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import com.zentaria.util.license.LicenseTag;

public abstract class MaterialModelFeature extends BaseFeature {
	protected MaterialModelFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	public BoundaryConditionMaker[] getBoundaryFeatures(PhysicsFeature f, ApplEnvironment app) {
		return new BoundaryConditionMaker[0];
	}

	public PhysicsMaker[] getPhysicsFeatures(PhysicsFeature f, ApplEnvironment app) {
		return new PhysicsMaker[0];
	}

	protected MaterialPropertyMaker[] getMaterialFeatures() {
		return new MaterialPropertyMaker[0];
	}

	protected FeatureMaker[] getModelFeatures() {
		return new FeatureMaker[0];
	}

	protected int[] getDomainIndexes(ApplEnvironment app, int level) {
		return new int[0];
	}

	public boolean collectEnabledLicenses(PhysicsFeature f, List<LicenseTag> licenses) {
		return false;
	}

	public boolean collectDisabledLicenses(PhysicsFeature f, List<LicenseTag> licenses) {
		return false;
	}
}
