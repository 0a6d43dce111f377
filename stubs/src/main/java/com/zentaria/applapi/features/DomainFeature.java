// Stand-in for the host program's API: the base of a domain material feature (linear elastic, hyperelastic, thermal
// expansion, ...) under the name features.DomainFeature. It declares the hook forms its subclasses override, as no-ops;
// the host calls each.
package com.zentaria.applapi.features;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.ContributingFeature;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.FieldContributor;
import com.zentaria.applapi.MaterialPropertyMaker;
import com.zentaria.applapi.PhysicalModel;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.hooks.Hook;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseItem;
import java.util.List;

public abstract class DomainFeature extends ApplFeature {
	protected DomainFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	/** A feature of its own tag, description and short name. */
	protected DomainFeature(String tag, String descr, String shortName, ContextBase app) {
		super(tag, descr, shortName, app);
	}

	// ---- the linear elastic and hyperelastic forms ----
	public EquationSet createEquations(StudyFeature study, PhysicsFeature f, ApplModeContext app) {
		return null;
	}

	protected FeatureMaker[] createFeatureMakers() {
		return new FeatureMaker[0];
	}

	protected PhysicsMaker[] createPhysicsMakers() {
		return new PhysicsMaker[0];
	}

	public VariableMaker[] createVariables(PhysicsFeature f, ApplModeContext app) {
		return new VariableMaker[0];
	}

	public MaterialPropertyMaker[] createMaterialMakers(PhysicsFeature f, ApplModeContext app) {
		return new MaterialPropertyMaker[0];
	}

	public SubFeature[] createSubfeatures(ApplModeContext app) {
		return new SubFeature[0];
	}

	public boolean fillRequiredLicenses(PhysicsFeature f, List<LicenseItem> licenses) {
		return false;
	}

	public boolean fillOptionalLicenses(PhysicsFeature f, List<LicenseItem> licenses) {
		return false;
	}

	/** Updates a feature read from an older file; the stand-in's features are all new. */
	public void postLoadMigrate(PhysicsFeature f, int fileVersion, int licenseFlag) {
	}

	protected Hook[] getHooks(ApplModeContext app, PhysicsFeature f) {
		return new Hook[0];
	}

	// ---- the thermal expansion forms ----
	public int[] getSpatialDims(ApplEnvironment app, int level) {
		return new int[0];
	}

	public ContributingFeature[] getContributingFeatures(PhysicsFeature f, ApplEnvironment app) {
		return new ContributingFeature[0];
	}

	public PhysicalModel[] getPhysicalModels(PhysicsFeature f, ApplEnvironment app) {
		return new PhysicalModel[0];
	}

	protected FieldContributor[] getAuxiliaryFeatures() {
		return new FieldContributor[0];
	}

	public EquationSet createEquations(StudyFeature study, PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	public boolean collectLicenses(PhysicsFeature f, List<LicenseItem> licenses) {
		return false;
	}

	public boolean collectOptionalLicenses(PhysicsFeature f, List<LicenseItem> licenses) {
		return false;
	}
}
