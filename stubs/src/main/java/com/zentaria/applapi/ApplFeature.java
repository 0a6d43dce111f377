// Stand-in for the host program's API: the root of the plug-in's feature bases (ApplFeatureBase, aa, AbstractApplFeature,
// FluxFeature, PairFeature, ...): the feature's resource or its tag and description, and every hook form the subclasses
// override, in each vocabulary they write it in, as a no-op. The host calls each (see com.zentaria.host.Host).
package com.zentaria.applapi;

import com.zentaria.applapi.stdfeatures.BaseFeature;
import com.zentaria.applapi.util.FrameDefinition;
import com.zentaria.applapi.util.FrameSpec;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.internal.physics.PhysicsProp;
import com.zentaria.util.license.LicenseEntry;
import com.zentaria.util.license.LicenseFeature;

import java.util.List;

public abstract class ApplFeature extends BaseFeature implements FeatureDescriptor, DomainSetup {
	private final String tag, descr;

	protected ApplFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
		tag = res.name();
		descr = res.descr();
	}

	protected ApplFeature(String tag, String descr, String shortName, ContextBase app) {
		super(null, app);
		this.tag = tag;
		this.descr = descr;
	}

	public String getTag() {
		return tag;
	}

	@Override
	public String getDescr() {
		return descr;
	}

	// ---- the readable hooks, with the ApplContext ----
	public ModelFeature[] createFeatures(PhysicsFeature f, ApplContext app) {
		return null;
	}

	public Assignment[] createAssignments(PhysicsFeature f, ApplContext app) {
		return null;
	}

	protected Contribution[] createContributions() {
		return null;
	}

	public SubModel[] createSubModels() {
		return null;
	}

	public AuxiliaryDefinition[] createAuxiliaryDefinitions() {
		return null;
	}

	public Contribution[] createDomainContributions() {
		return null;
	}

	/** The spaces the feature's variables are written in: the spatial frame of its interface. */
	public com.zentaria.applapi.util.SpaceDim[] getCoordinateFrames(PhysicsFeature f) {
		return new com.zentaria.applapi.util.SpaceDim[] {ApplUtil.featureDim(f, FrameType.spatial)};
	}

	public SubFeature[] createSubFeatures(ApplContext app) {
		return null;
	}

	public int[] getDomainDimensions(ApplContext app, int sdim) {
		return null;
	}

	public DomainType[] getDomainTypes(int sdim, ApplContext app) {
		return null;
	}

	public FrameType getFrameType(ApplContext app) {
		return null;
	}

	public FrameDefinition[] createFrames(PhysicsFeature f) {
		return null;
	}

	public EquationGroup createEquations(StudyFeature study, PhysicsFeature f, ApplContext app) {
		return null;
	}

	public boolean collectLicenses(PhysicsFeature f, List<LicenseFeature> licenses) {
		return false;
	}

	public boolean collectNoLicenses(PhysicsFeature f, List<LicenseFeature> licenses) {
		return false;
	}

	// ---- with the ApplEnvironment ----
	public DomainFeature[] getDomainFeatures(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	public PointFeature[] getPointFeatures(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	protected Subfeature[] createSubfeatures() {
		return null;
	}

	public DomainSetup[] createDomainSetups(ApplEnvironment app) {
		return null;
	}

	public EquationContribution[] createSources(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	public VariableContribution[] createLoads(PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	protected SettingsDefinition[] createChildren() {
		return null;
	}

	public EquationContribution[] createSettings(PhysicsProp p, ApplEnvironment app) {
		return null;
	}

	public VariableContribution[] createPropertyLoads(PhysicsProp p, ApplEnvironment app) {
		return null;
	}

	public int[] getBoundaryDims(ApplEnvironment app, int frame) {
		return null;
	}

	public int[] getDimIndex(ApplEnvironment app, int index) {
		return null;
	}

	public DomainType[] getDomainTypes(int sdim, ApplEnvironment app) {
		return null;
	}

	public SDimType[] getSupportedDims() {
		return null;
	}

	public FrameType getFrameType(ApplEnvironment app) {
		return null;
	}

	public com.zentaria.applapi.util.FrameRef[] getFrames(PhysicsFeature f) {
		return null;
	}

	public Equation createEquation(StudyFeature study, PhysicsFeature f, ApplEnvironment app) {
		return null;
	}

	public void definePairContribution(Appl2Model model, ApplEnvironment app, PhysicsFeature f) {
	}

	public boolean addLicenses(PhysicsFeature f, List<LicenseEntry> licenses) {
		return false;
	}

	// ---- with the obfuscated context e ----
	public ad[] b(PhysicsFeature f, e app) {
		return null;
	}

	public l[] a(PhysicsFeature f, e app) {
		return null;
	}

	protected bf[] c() {
		return null;
	}

	public int[] a(e app, int sdim) {
		return null;
	}

	public DomainType[] a(int sdim, e app) {
		return null;
	}

	public SDimType[] d() {
		return null;
	}

	public bh a(StudyFeature study, PhysicsFeature f, e app) {
		return null;
	}

	// ---- the forms of the abstract features ----
	public FeatureContribution[] getContributions(PhysicsFeature f, ApplContext app) {
		return null;
	}

	public VariableDeclarer[] getVariableDeclarers(PhysicsFeature f, ApplContext app) {
		return null;
	}

	protected VariableContribution[] getVariableContributions() {
		return null;
	}

	public int[] getEntityDims(ApplContext app, int sdim) {
		return null;
	}

	public SDimType[] getSDimTypes() {
		return null;
	}

	public FeatureEquation createEquation(StudyFeature study, PhysicsFeature f, ApplContext app) {
		return null;
	}

	// ---- the forms of the aeroacoustics and potential-flow features ----
	public int[] getSelectionIndices(ApplContext app, int level) {
		return null;
	}

	public int[] getSDimIndices(ApplContext app, int level) {
		return null;
	}

	public int[] getBoundaryDimensions(ApplContext app, int level) {
		return null;
	}

	public SDimType[] getSdimTypes() {
		return null;
	}

	public EquationContribution[] getContributingFeatures(PhysicsFeature f, ApplContext app) {
		return null;
	}

	public VariableContribution[] getFeatureContributions(PhysicsFeature f, ApplContext app) {
		return null;
	}

	public VariableContributor[] getDependentFeatures(PhysicsFeature f, ApplContext app) {
		return null;
	}

	public EquationContributor[] getVariableDefs(PhysicsFeature f, ApplContext app) {
		return null;
	}

	public VariableDefiner[] getPhysicalVariables(PhysicsFeature f, ApplContext app) {
		return null;
	}

	protected VariableProvider[] getSubFeatures() {
		return null;
	}

	protected VariableProvider[] getModelSubFeatures() {
		return null;
	}

	protected DefaultsContributor[] getChildFeatures() {
		return null;
	}

	protected InputProvider[] getInputProviders() {
		return null;
	}

	protected InputProvider[] getDomainInputProviders() {
		return null;
	}

	public AuxiliaryFeature[] getAuxiliaryFeatures() {
		return null;
	}

	public void defineVariables(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	public void defineEquations(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	public void defineConstraints(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	public void defineExtra(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	public void addDependentVariables(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	public void definePairEquations(Appl2Model model, ApplContext app, PhysicsFeature f) {
	}

	public EquationDisplay buildEquation(StudyFeature study, PhysicsFeature f, ApplContext app) {
		return null;
	}

	public EquationDisplay getEquationDisplay(StudyFeature study, PhysicsFeature f, ApplContext app) {
		return null;
	}

	public boolean checkLicense(PhysicsFeature f, List<com.zentaria.util.license.LicenseViolation> violations) {
		return false;
	}

	public boolean checkExclusiveLicense(PhysicsFeature f, List<com.zentaria.util.license.LicenseViolation> violations) {
		return false;
	}

	// ---- the thermal effects forms ----
	public int[] getSpatialDims(ApplModeContext app, int coordSysTag) {
		return null;
	}

	public VariableMaker[] createVariables(PhysicsFeature f, ApplModeContext app) {
		return null;
	}

	public MaterialPropertyMaker[] createMaterialMakers(PhysicsFeature f, ApplModeContext app) {
		return null;
	}

	protected PhysicsMaker[] createFeaturePhysicsMakers() {
		return null;
	}
}
