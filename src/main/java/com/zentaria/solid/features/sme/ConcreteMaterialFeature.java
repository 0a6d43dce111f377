/*
 * Declares a concrete material feature for solids that contributes no sub-features. Each request
 * for physical models, material contributions or auxiliary field contributors builds new
 * ConcreteCriterionMaterialMaker instances, and the physical models also get a GeostrainMaker. The
 * required license type depends on which license is already available, while both license
 * collectors hand back an empty list.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ContributingFeature;
import com.zentaria.applapi.FieldContributor;
import com.zentaria.applapi.MaterialContribution;
import com.zentaria.applapi.PhysicalModel;
import com.zentaria.applapi.base.MaterialFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.materialmakers.ConcreteCriterionMaterialMaker;
import com.zentaria.solid.constitutive.GeostrainMaker;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseCheck;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;

import java.util.List;

public class ConcreteMaterialFeature extends MaterialFeature {
  
  public ConcreteMaterialFeature(ApplEnvironment env) {
    super(SolidDB.Res.Concrete, env);
  }
  
  @Override
  public ContributingFeature[] getContributingFeatures(PhysicsFeature feature, ApplEnvironment env) {
    return new ContributingFeature[0];
  }

  @Override
  public PhysicalModel[] getPhysicalModels(PhysicsFeature feature, ApplEnvironment env) {
    return new PhysicalModel[] {new ConcreteCriterionMaterialMaker(), new GeostrainMaker()};
  }

  @Override
  protected MaterialContribution[] getMaterialContributions() {
    return new MaterialContribution[] {new ConcreteCriterionMaterialMaker()};
  }

  @Override
  protected FieldContributor[] getMaterialAuxiliaryFeatures() {
    return new FieldContributor[] {new ConcreteCriterionMaterialMaker()};
  }

  @Override
  public LicenseType[] licenseRequirements() {
    // Exactly one type is returned either way: with NONLINEAR_STRUCTURAL_MATERIALS available the
    // feature asks for PLASTICITY, and without it the feature asks for
    // NONLINEAR_STRUCTURAL_MATERIALS itself.
    boolean hasBasicNonlinearLicense = LicenseCheck.isAvailable(LicenseType.NONLINEAR_STRUCTURAL_MATERIALS);
    if (hasBasicNonlinearLicense) {
      return new LicenseType[] {LicenseType.PLASTICITY};
    } else {
      return new LicenseType[] {LicenseType.NONLINEAR_STRUCTURAL_MATERIALS};
    }
  }

  @Override
  protected int[] getSpatialDims(ApplEnvironment env, int level) {
    // Only the environment's highest spatial dimension is used, so a model whose maximum is 3 gets
    // just {3}.
    return new int[]{env.getSDimMax()};
  }
  
  @Override
  public boolean collectLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
    // The caller's list is emptied and success reported, so this feature adds no license items of
    // its own.
    licenses.clear();
    return true;
  }

  @Override
  public boolean collectOptionalLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
    // Same as the required collector: whatever the list held on entry, it leaves empty.
    licenses.clear();
    return true;
  }

}
