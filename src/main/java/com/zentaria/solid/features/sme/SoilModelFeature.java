/*
 * Defines a model sub-feature for soil material. It supplies a yield criterion material maker for
 * assembly and auxiliary properties, and pairs that maker with a geostrain module among the
 * physics modules. Its license rule depends on whether structural mechanics is already licensed.
 * Both license collectors clear the list they are given.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.MaterialMaker;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.applapi.base.ModelSubFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.materialmakers.YieldCriterionMaterialMaker;
import com.zentaria.solid.constitutive.GeostrainMaker;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseChecker;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;

import java.util.List;

public class SoilModelFeature extends ModelSubFeature {
   public SoilModelFeature(ApplMode mode) {
      super(SolidDB.Res.SoilModel, mode);
   }

   public FeatureContributor[] getFeatureContributors(PhysicsFeature feature, ApplMode mode) {
      return new FeatureContributor[0];
   }

   public PhysicsModule[] getPhysicsModules(PhysicsFeature feature, ApplMode mode) {
      // A new yield criterion maker is created here and in each of the two component methods
      // below, so the three lists do not share an instance.
      return new PhysicsModule[]{new YieldCriterionMaterialMaker(), new GeostrainMaker()};
   }

   protected MaterialMaker[] getAssemblyComponents() {
      return new MaterialMaker[]{new YieldCriterionMaterialMaker()};
   }

   protected PropertyDefiner[] getAuxComponents() {
      return new PropertyDefiner[]{new YieldCriterionMaterialMaker()};
   }

   public LicenseType[] licenseRequirements() {
      // When structural mechanics is held, geomechanics is required; otherwise structural
      // mechanics is requested, so exactly one type is returned.
      return LicenseChecker.hasLicense(LicenseType.STRUCTURAL_MECHANICS) ? new LicenseType[]{LicenseType.GEOMECHANICS} : new LicenseType[]{LicenseType.STRUCTURAL_MECHANICS};
   }

   protected int[] getSpaceDimensions(ApplMode mode, int level) {
      return new int[]{mode.getSDimMax()};
   }

   public boolean collectLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
      // Clearing the list and returning true leaves this collector with no required licenses.
      licenses.clear();
      return true;
   }

   public boolean collectOptionalLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
      // In the same way, no optional licenses are added.
      licenses.clear();
      return true;
   }
}
