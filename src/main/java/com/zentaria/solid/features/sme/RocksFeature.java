/*
 * Registers the Hoek-Brown rock material model. There are no boundary makers, the physics makers
 * are the Hoek-Brown and geostrain makers, and the material and model feature lists each hold a
 * single HoekBrownMaterialMaker. Licensing follows the same rule as CamClayModelFeature, and both
 * license collectors leave the caller's list empty.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.BoundaryConditionMaker;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.MaterialPropertyMaker;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.materials.MaterialModelFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.materialmakers.HoekBrownMaterialMaker;
import com.zentaria.solid.constitutive.GeostrainMaker;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.util.license.LicenseChecker;
import com.zentaria.util.license.LicenseTag;
import com.zentaria.util.license.LicenseType;

import java.util.List;

public class RocksFeature extends MaterialModelFeature {

	public RocksFeature(ApplEnvironment ape) {
		super(Res.Rocks, ape);
	}

	public BoundaryConditionMaker[] getBoundaryFeatures(PhysicsFeature fi, ApplEnvironment ae) {
		return new BoundaryConditionMaker[0];
	}

	public PhysicsMaker[] getPhysicsFeatures(PhysicsFeature fi, ApplEnvironment ae) {
		return new PhysicsMaker[] {new HoekBrownMaterialMaker(), new GeostrainMaker()};
	}

	protected MaterialPropertyMaker[] getMaterialFeatures() {
		return new MaterialPropertyMaker[] {new HoekBrownMaterialMaker()};
	}

	protected FeatureMaker[] getModelFeatures() {
		return new FeatureMaker[] {new HoekBrownMaterialMaker()};
	}

	public LicenseType[] licenseRequirements() {
		// When STRUCTURAL_MECHANICS is available, GEOMECHANICS is required; otherwise
		// STRUCTURAL_MECHANICS itself is reported.
		if (LicenseChecker.isAvailable(LicenseType.STRUCTURAL_MECHANICS))
			return new LicenseType[] {LicenseType.GEOMECHANICS};
		else
			return new LicenseType[] {LicenseType.STRUCTURAL_MECHANICS};
	}

	protected int[] getDomainIndexes(ApplEnvironment ae, int i) {
		// Ignores the passed index and always returns the maximum space dimension, for example {3}
		// in a 3D model.
		return new int[] { ae.getSDimMax() };
	}

	public boolean collectEnabledLicenses(PhysicsFeature fi, List<LicenseTag> licenseTags) {
		// Clearing the list and returning true reports success with no tags at all.
		licenseTags.clear();
		return true;
	}
	
	public boolean collectDisabledLicenses(PhysicsFeature fi, List<LicenseTag> licenseTags) {
		licenseTags.clear();
		return true;
	}
}
