/*
 * Marks boundaries as free. The feature offers itself as the only boundary condition maker and has
 * no physics makers, feature list or license requirements, and both assembly callbacks add
 * nothing. It belongs to the ABS override group, and each license collector replaces the caller's
 * tags with a single scaling tag.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.BoundaryConditionMaker;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.util.license.LicenseTag;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingSysLicenses;

import java.util.List;

public class FreeFeature extends StructuralBCFeature implements BoundaryConditionMaker {

	public FreeFeature(ApplEnvironment ape) {
		super(Res.Free.name(), Res.Free.descr(), Res.Free.shortName(), ape);
	}

	public BoundaryConditionMaker[] getBoundaryFeatures(PhysicsFeature fi, ApplEnvironment ae) {
		return new BoundaryConditionMaker[] {this};
	}

	public PhysicsMaker[] getPhysicsFeatures(PhysicsFeature fi, ApplEnvironment ae) {
		return new PhysicsMaker[] {};
	}

	public int[] getDomainIndexes(ApplEnvironment ae, int frameDim) {
		// Uses the same boundary index as the other boundary conditions, getSDimMax() - 1.
		return new int[] {ae.getSDimMax() - 1};
	}

	public com.zentaria.model.applapi.IApplFeature.Type getType() {
		return IApplFeature.Type.EXCLUSIVE;
	}

	@Override
	public OverrideGroup[] getOverrideGroups() {
		return new OverrideGroup[] {OverrideGroup.ABS};
	}

	protected FeatureMaker[] getFeatureList() {
		return new FeatureMaker[] {};
	}

	public LicenseType[] licenseRequirements() {
		return new LicenseType[] {};
	}
	
	public boolean collectEnabledLicenses(PhysicsFeature fi, List<LicenseTag> licenseTags) {
		// Clearing the caller's list first discards any tags collected earlier, so the list ends
		// up holding only ScalingSysLicenses.ENABLED.
		licenseTags.clear();
		licenseTags.add(ScalingSysLicenses.ENABLED);
		return true;
	}
	
	public boolean collectDisabledLicenses(PhysicsFeature fi, List<LicenseTag> licenseTags) {
		// Same pattern as above: the list ends up holding only ScalingSysLicenses.DISABLED.
		licenseTags.clear();
		licenseTags.add(ScalingSysLicenses.DISABLED);
		return true;
	}
	
	// A free boundary adds no contributions.
	public void onBoundaryAssembly(Appl2Model model, ApplEnvironment ape, PhysicsFeature fi) {
	}
	
	/**
	 * Adds no constraints either, so the selection is left entirely unconstrained by this feature.
	 */
	public void onConstraintAssembly(Appl2Model model, ApplEnvironment ape, PhysicsFeature fi) {
	}

}
