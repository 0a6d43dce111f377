// Stand-in for the host program's API: the base of a feature that overrides others on its selection. It holds the
// names of the interface's fields that its override names are built from, and declares the hook forms its
// subclasses (the structural boundary conditions) override, as no-ops; the host calls each.
package com.zentaria.applapi;

import com.zentaria.applapi.util.FrameInfo;
import com.zentaria.applapi.util.FrameSpec;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseItem;

import java.util.List;

public abstract class OverwritingFeature extends BoundaryFeatureBase implements SDimProvider {
	protected final String tag, descr, shortName;
	/** The interface's field names, which the override names are built from. */
	protected String[] overwriteNames;

	protected OverwritingFeature(String tag, String descr, String shortName, ContextBase app) {
		super(null, app);
		this.tag = tag;
		this.descr = descr;
		this.shortName = shortName;
		overwriteNames = fieldNames;
	}

	/** The feature's own tag (the host's feature id of its node). */
	@Override
	public String getTag() {
		return tag;
	}

	protected OverwritingFeature(ResourceDataBase res, ContextBase app) {
		this(res.name(), res.descr(), res.shortName(), app);
	}

	/** The feature's variables are written in the spatial frame of its interface. */
	@Override
	public com.zentaria.applapi.util.SDim[] getSDims(PhysicsFeature f) {
		return new com.zentaria.applapi.util.SDim[] {f.getApplmode().getApp().getSDim(com.zentaria.model.internal.FrameType.spatial)};
	}

	// ---- what the feature is ----
	public String[] getSymbolIcon(PhysicsFeature f) {
		return null;
	}

	public FrameInfo[] getFrames(PhysicsFeature f) {
		return null;
	}

	public boolean collectLicenses(PhysicsFeature f, List<LicenseItem> licenses) {
		return true;
	}

	public boolean collectOptionalLicenses(PhysicsFeature f, List<LicenseItem> licenses) {
		return true;
	}

	public DomainType[] getDomainTypes(int sdim, ApplEnvironment app) {
		return getDomainTypes(sdim, (ApplEnv) app);
	}

	public DomainType[] getDomainTypes(int sdim, ApplMode app) {
		return getDomainTypes(sdim, (ApplEnv) app);
	}

	public DomainType[] getDomainTypes(int sdim, ApplContext app) {
		return getDomainTypes(sdim, (ApplEnv) app);
	}

	public int[] getSpaceDimensions(ApplMode app, int sdim) {
		return null;
	}

	protected int[] getDomainIndexes(ApplEnvironment app, int sdim) {
		return null;
	}

	/** The entity levels the feature goes on (loads: the level they are made for). */
	public int[] getDimensions(ApplEnvironment app, int sdim) {
		return null;
	}

	public int[] getSpatialDims(ApplEnvironment app, int sdim) {
		return null;
	}

	public FrameSpec[] getMaterialFrames(PhysicsFeature f) {
		return null;
	}

	// ---- its parts ----
	public BoundaryConditionMaker[] getBoundaryFeatures(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	public PhysicsMaker[] getPhysicsFeatures(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	protected FeatureMaker[] getFeatureList() {
		return null;
	}

	public ContributingFeature[] getContributingFeatures(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	public PhysicalModel[] getPhysicalModels(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	protected FieldContributor[] getAuxiliaryFeatures() {
		return null;
	}

	public com.zentaria.model.applapi.IApplFeature.SymbolType getSymbolType(PhysicsFeature f) {
		return null;
	}

	public FeatureContributor[] getContributors(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	public LoadContributor[] getContributorLoads(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	public FeatureContributor[] getFeatureContributors(PhysicsFeature f, ApplMode app) {
		return null;
	}

	public PhysicsModule[] getPhysicsModules(PhysicsFeature f, ApplMode app) {
		return null;
	}

	protected PropertyDefiner[] getDefaultComponents() {
		return null;
	}

	protected FeatureMaker[] getBoundaryContributions() {
		return null;
	}

	protected com.zentaria.applapi.extras.FeatureExtra[] getFeatureExtras(ApplEnvironment app, PhysicsFeature f) {
		return new com.zentaria.applapi.extras.FeatureExtra[0];
	}

	protected com.zentaria.applapi.hooks.FeatureHook[] getHooks(ApplEnvironment app, PhysicsFeature f) {
		return new com.zentaria.applapi.hooks.FeatureHook[0];
	}

	protected com.zentaria.applapi.hooks.Hook[] getHooks(ApplMode app, PhysicsFeature f) {
		return new com.zentaria.applapi.hooks.Hook[0];
	}

	// spring foundations
	protected int[] getIndices(ApplContext app, int sdim) {
		return null;
	}

	public EquationComponent[] getEquationComponents(PhysicsFeature f, ApplContext app) {
		return null;
	}

	public LoadMaker[] getLoadMakers(PhysicsFeature f, ApplContext app) {
		return null;
	}

	public SubFeature[] getSubFeatures(ApplContext app) {
		return null;
	}

	protected PropertyContributor[] getContributions() {
		return null;
	}

	protected com.zentaria.applapi.contrib.Contribution[] getContributions(ApplEnv app, PhysicsFeature f) {
		return new com.zentaria.applapi.contrib.Contribution[0];
	}

	protected com.zentaria.applapi.handlers.FeatureHandler[] getFeatureParts(ApplContext app, PhysicsFeature f) {
		return new com.zentaria.applapi.handlers.FeatureHandler[0];
	}

	/** Runs once when the feature is created. */
	public void postCreateInit(PhysicsFeature f) {
	}

	// ---- its equations ----
	public DisplayBase createEquations(StudyFeature study, PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	public DisplayBase createEquations(StudyFeature study, PhysicsFeature f, ApplMode app) {
		return null;
	}

	public DisplayBase createEquations(StudyFeature study, PhysicsFeature f, ApplContext app) {
		return null;
	}

	// ---- the rigid connector's forms: its makers, sub-features, loads and equation display ----
	public ShlagMaker[] createFeatureMakers(PhysicsFeature f, ApplMode app) {
		return null;
	}

	public LoadMaker[] getSelectionLoads(PhysicsFeature f, ApplMode app) {
		return null;
	}

	public LoadMaker[] getDistributedLoads(PhysicsFeature f, ApplMode app) {
		return null;
	}

	protected FeatureMaker[] getBoundaryFeatures() {
		return null;
	}

	public FeatureMaker[] getInitFeatures() {
		return null;
	}

	public ApplFeature[] createFeatures(ApplEnv app) {
		return null;
	}

	public int[] mapIndex(ApplMode app, int index) {
		return null;
	}

	/** The loads the feature node carries: none of its own here. */
	protected com.zentaria.applapi.loads.FeatureLoad[] getPhysicsFeatureLoads(ApplMode app, PhysicsFeature f) {
		return new com.zentaria.applapi.loads.FeatureLoad[0];
	}

	public EquationBuilder createEquationBuilder(StudyFeature study, PhysicsFeature f, ApplMode app) {
		return null;
	}
}
