// Stand-in for the host program's API: the base of a material model's sub-node (a yield criterion, ...). It declares the
// hook forms its subclasses override, as no-ops; the host calls each.
package com.zentaria.applapi.base;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.MaterialMaker;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.stdfeatures.BaseFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import com.zentaria.util.license.LicenseItem;

public abstract class ModelSubFeature extends BaseFeature {
	protected ModelSubFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	public FeatureContributor[] getFeatureContributors(PhysicsFeature f, ApplMode app) {
		return new FeatureContributor[0];
	}

	public PhysicsModule[] getPhysicsModules(PhysicsFeature f, ApplMode app) {
		return new PhysicsModule[0];
	}

	protected MaterialMaker[] getAssemblyComponents() {
		return new MaterialMaker[0];
	}

	protected PropertyDefiner[] getAuxComponents() {
		return new PropertyDefiner[0];
	}

	protected int[] getSpaceDimensions(ApplMode app, int level) {
		return new int[0];
	}

	public boolean collectLicenses(PhysicsFeature f, List<LicenseItem> licenses) {
		return false;
	}

	public boolean collectOptionalLicenses(PhysicsFeature f, List<LicenseItem> licenses) {
		return false;
	}
}
