// Stand-in for the host program's API: what the feature bases (BoundaryFeatureBase, ModelBase, ...) share: the
// feature's resource, the names of the interface's fields, and every hook form their subclasses override,
// as a no-op. The host calls each hook (see com.zentaria.host.Host).
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.SubFeature;
import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationList;
import com.zentaria.applapi.ExtraOption;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.ModelDefinition;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.SubEquation;
import com.zentaria.applapi.SubMode;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.PropertyDef;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.selections.ISelectionFilter;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;

import java.util.List;

public abstract class BaseFeature extends SubFeature implements IApplFeature {
	protected final ResourceDataBase res;
	protected String[] fieldNames;

	protected BaseFeature(ResourceDataBase res, ContextBase app) {
		this.res = res;
		fieldNames = app.getModelApplMode().fieldNames();
	}

	// ---- what the feature is ----
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	public LicenseType[] licenseRequirements() {
		return new LicenseType[0];
	}

	public boolean checkLicenses(PhysicsFeature f, List<LicenseItem> licenses) {
		return true;
	}

	public DomainType[] getDomainTypes(int sdim, ApplEnv app) {
		return null;
	}

	protected int[] getDimensions(ApplEnv app, int sdim) {
		return null;
	}

	protected int[] getSpatialDims(ApplContext app, int sdim) {
		return null;
	}

	public ISelectionFilter getSelectionFilter(Physics physics, PhysicsFeature f) {
		return null;
	}

	/** The feature id of a feature node: its resource's name (null for one made from a tag). */
	public static String resourceName(BaseFeature feature) {
		return feature.res == null ? null : feature.res.name();
	}

	/** The features this one overwrites on its selection, and those that overwrite it: none by default. */
	public String[] getOverwrites(IApplMode mode, int dim) {
		return new String[0];
	}

	public String[] getOverwrittenBy(IApplMode mode, int dim) {
		return new String[0];
	}

	public boolean includeCoordinateSystemSetting() {
		return false;
	}

	// ---- its parts ----
	public ad[] getFeatures(PhysicsFeature f, e app) {
		return null;
	}

	public l[] getConstraints(PhysicsFeature f, e app) {
		return null;
	}

	public ModelContributor[] getConstraints(PhysicsFeature f, ApplEnv app) {
		return null;
	}

	protected bf[] getFeatureParts() {
		return null;
	}

	public PhysicsMaker[] getPhysicsMakers(PhysicsFeature f, ApplContext app) {
		return null;
	}

	public VariableMaker[] getVariableMakers(PhysicsFeature f, ApplContext app) {
		return null;
	}

	protected FeatureDefinition[] getPostFeatures() {
		return null;
	}

	protected ModelDefinition[] getModels() {
		return null;
	}

	public SubEquation[] getSubEquations(PhysicsFeature f, ApplEnv app) {
		return null;
	}

	public SubMode[] getSubModes() {
		return null;
	}

	public FeatureDefinition[] getExtraFeatures() {
		return null;
	}

	protected ExtraOption[] getExtraOptions() {
		return null;
	}

	public PropertyDef[] getPropertyDefs() {
		return null;
	}

	// ---- its equations ----
	public bh buildEquation(StudyFeature study, PhysicsFeature f, e app) {
		return null;
	}

	public com.zentaria.applapi.DisplayBase buildEquations(StudyFeature study, PhysicsFeature f, ApplEnv app) {
		return null;
	}

	public EquationDisplay getEquations(StudyFeature study, PhysicsFeature f, ApplContext app) {
		return null;
	}

	// ---- the makers the host gave the feature (model inputs, quantities, ...) ----
	private final List<Object> makers = new java.util.ArrayList<>();

	public void addMaker(Object maker) {
		makers.add(maker);
	}

	/** The feature's makers of a type: of that class exactly, or also of its subclasses. */
	public <T> List<T> getMakers(Class<T> type, boolean subclasses) {
		List<T> found = new java.util.ArrayList<>();
		for (Object m : makers)
			if (subclasses ? type.isInstance(m) : m.getClass() == type) found.add(type.cast(m));
		return found;
	}
}
