package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.PhysicsModule;
import com.zentaria.applapi.PropertyDefiner;
import com.zentaria.applapi.SubFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.constitutive.FeatureMaker;
import com.zentaria.solid.materialmakers.ElastoplasticMaterialMaker;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

/**
 * The plasticity sub-node of the linear elastic material: small-strain plastic strain (yield
 * function, hardening and flow potential of ElastoplasticMaterialMaker) added to the inelastic
 * strain by the plasticity definer. ElasticityEquation shows ep under this sub-node's id.
 */
public class StrainSubfeature extends SubFeature {
  public StrainSubfeature(ApplModeContext mode) {
    super(SolidDB.Res.Plasticity, mode);
  }

  @Override
  public int[] getSpaceDimensions(ApplMode mode, int level) {
    return new int[] {mode.getSDimMax()};
  }

  @Override
  public PhysicsModule[] getPhysicsModules(PhysicsFeature feature, ApplMode mode) {
    return new PhysicsModule[] {new ElastoplasticMaterialMaker(), new FeatureMaker()};
  }

  @Override
  protected PropertyDefiner[] getDefaultComponents() {
    return new PropertyDefiner[] {new ElastoplasticMaterialMaker()};
  }

  /** The same licences as the elastoplastic material model. */
  @Override
  public LicenseType[] licenseRequirements() {
    return new LicenseType[] {LicenseType.w, LicenseType.o};
  }
}
