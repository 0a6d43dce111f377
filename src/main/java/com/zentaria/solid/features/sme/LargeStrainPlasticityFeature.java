/*
 * Declares a large-strain plasticity material feature on the environment's highest spatial
 * dimension. Physical models, material contributions and auxiliary field contributors each come
 * from a new LargeStrainPlasticMaterialMaker, and the physical models also include
 * PlasticityVariables. The feature adds no contributing features and builds no equation set. Its
 * license requirement depends on which licenses are already available, and both license collectors
 * leave the caller's list empty.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ContributingFeature;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.FieldContributor;
import com.zentaria.applapi.MaterialContribution;
import com.zentaria.applapi.PhysicalModel;
import com.zentaria.applapi.base.MaterialFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.materialmakers.LargeStrainPlasticMaterialMaker;
import com.zentaria.solid.constitutive.PlasticityVariables;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseCheck;
import com.zentaria.util.license.LicenseItem;
import com.zentaria.util.license.LicenseType;

import java.util.List;

public class LargeStrainPlasticityFeature extends MaterialFeature {
  
  public LargeStrainPlasticityFeature(ApplEnvironment env) {
    super(SolidDB.Res.LargeStrainPlasticity, env);
  }
  
  @Override
  protected int[] getSpatialDims(ApplEnvironment env, int level) {
    return new int[]{env.getSDimMax()};
  }
  
  public ContributingFeature[] getContributingFeatures(PhysicsFeature feature, ApplEnvironment env) {
    return new ContributingFeature[0];
  }
  
  public MaterialContribution[] getMaterialContributions() {
    return new MaterialContribution[] {new LargeStrainPlasticMaterialMaker()};
  }
  
  public FieldContributor[] getMaterialAuxiliaryFeatures() {
    return new FieldContributor[]{new LargeStrainPlasticMaterialMaker()};
  }
  
  public PhysicalModel[] getPhysicalModels(PhysicsFeature feature, ApplEnvironment env) {
    return new PhysicalModel[]{new LargeStrainPlasticMaterialMaker(), new PlasticityVariables()};
  }

  public EquationSet createEquations(StudyFeature study, PhysicsFeature feature, ApplEnvironment env) {
    return null;
  }
  
  public LicenseType[] licenseRequirements() {
    // Both base licenses are reported only when neither is available. If at least one is present,
    // only LARGE_STRAIN_PLASTICITY is required. For example, GEOMETRIC_NONLINEARITY present
    // without NONLINEAR_STRUCTURAL_MATERIALS makes the condition false and returns
    // LARGE_STRAIN_PLASTICITY.
    if (!LicenseCheck.isAvailable(LicenseType.NONLINEAR_STRUCTURAL_MATERIALS)
        && !LicenseCheck.isAvailable(LicenseType.GEOMETRIC_NONLINEARITY)) {
      return new LicenseType[] {LicenseType.NONLINEAR_STRUCTURAL_MATERIALS, LicenseType.GEOMETRIC_NONLINEARITY};
    } else {
      return new LicenseType[] {LicenseType.LARGE_STRAIN_PLASTICITY};
    }
  }

  @Override
  public boolean collectLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
    // Clears the caller's list and reports success, adding no license items.
    licenses.clear();
    return true;
  }

  @Override
  public boolean collectOptionalLicenses(PhysicsFeature feature, List<LicenseItem> licenses) {
    // The optional collector also ends with an empty list.
    licenses.clear();
    return true;
  }
  
  

}
