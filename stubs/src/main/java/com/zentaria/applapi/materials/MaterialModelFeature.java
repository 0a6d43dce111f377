// Stand-in for the host program's API: the base of a material model node (rocks, viscoelastic, ...). It declares the
// hook forms its subclasses override, as no-ops; the host calls each.
package com.zentaria.applapi.materials;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.BoundaryConditionMaker;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.MaterialPropertyMaker;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.ContextBase;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import java.util.List;
import com.zentaria.util.license.LicenseTag;

public abstract class MaterialModelFeature extends ApplFeature {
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

	protected MaterialModelFeature(String tag, String descr, String shortName, ContextBase app) {
		super(tag, descr, shortName, app);
	}

	// ---- the hook forms of the viscoelastic material, as no-ops ----
	public com.zentaria.applapi.MaterialRequirement[] getMaterialRequirements() {
		return new com.zentaria.applapi.MaterialRequirement[0];
	}

	public FeatureMaker[] getMaterialMakers() {
		return new FeatureMaker[0];
	}

	public com.zentaria.applapi.ShlagMaker[] createFeatureMakers(PhysicsFeature f, com.zentaria.applapi.ApplMode app) {
		return new com.zentaria.applapi.ShlagMaker[0];
	}

	public com.zentaria.applapi.LoadMaker[] getSelectionLoads(PhysicsFeature f, com.zentaria.applapi.ApplMode app) {
		return new com.zentaria.applapi.LoadMaker[0];
	}

	public int[] mapIndex(com.zentaria.applapi.ApplMode app, int index) {
		return new int[0];
	}

	public com.zentaria.applapi.SubFeature[] createFeatures(com.zentaria.applapi.ApplMode app) {
		return new com.zentaria.applapi.SubFeature[0];
	}

	/** The handlers loaded on the feature's node: the node's own handler, under the feature's name. */
	protected com.zentaria.applapi.loads.FeatureLoad[] getPhysicsFeatureLoads(com.zentaria.applapi.ApplMode app, PhysicsFeature f) {
		return new com.zentaria.applapi.loads.FeatureLoad[] {new com.zentaria.applapi.events.EventHandlerBase(f.tag())};
	}

	/** A field is solved for unless it is set not to be. */
	public boolean solveFor(com.zentaria.model.analysis.IAnalysisOperation op, com.zentaria.model.applapi.IApplMode mode, com.zentaria.model.internal.ModelEntity entity) {
		return !(entity instanceof com.zentaria.model.internal.Field) || ((com.zentaria.model.internal.Field) entity).isSolveFor();
	}

	public com.zentaria.applapi.EquationBuilder createEquationBuilder(com.zentaria.model.internal.StudyFeature study, PhysicsFeature f, com.zentaria.applapi.ApplMode app) {
		return null;
	}

	public boolean clearLicenses(PhysicsFeature f, List<com.zentaria.util.license.LicenseItem> licenses) {
		return false;
	}

	public boolean clearGroupLicenses(PhysicsFeature f, List<com.zentaria.util.license.LicenseItem> licenses) {
		return false;
	}
}
