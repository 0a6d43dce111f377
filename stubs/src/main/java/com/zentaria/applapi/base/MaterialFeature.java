// Stand-in for the host program's API: the base of a material sub-node (concrete, large-strain plasticity, ...). It
// declares the hook forms its subclasses override, as no-ops; the host calls each.
package com.zentaria.applapi.base;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ContributingFeature;
import com.zentaria.applapi.FieldContributor;
import com.zentaria.applapi.MaterialContribution;
import com.zentaria.applapi.PhysicalModel;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.stdfeatures.BaseFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import com.zentaria.util.license.LicenseItem;

public abstract class MaterialFeature extends BaseFeature {
	protected MaterialFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	public ContributingFeature[] getContributingFeatures(PhysicsFeature f, ApplEnvironment app) {
		return new ContributingFeature[0];
	}

	public PhysicalModel[] getPhysicalModels(PhysicsFeature f, ApplEnvironment app) {
		return new PhysicalModel[0];
	}

	protected MaterialContribution[] getMaterialContributions() {
		return new MaterialContribution[0];
	}

	protected FieldContributor[] getMaterialAuxiliaryFeatures() {
		return new FieldContributor[0];
	}

	protected int[] getSpatialDims(ApplEnvironment app, int level) {
		return new int[0];
	}

	public boolean collectLicenses(PhysicsFeature f, List<LicenseItem> licenses) {
		return false;
	}

	public boolean collectOptionalLicenses(PhysicsFeature f, List<LicenseItem> licenses) {
		return false;
	}
}
