/*
 * Defines a rigid body mass and inertia feature in the LOAD override group, of contributing type,
 * with no sub-features. Its physical models pair a resultant force calculator, chosen by the
 * model's highest spatial dimension, with a RigidConnectorCenterOfMass model, which is also its
 * only auxiliary field contributor. Its material frame comes from the feature itself.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ContributingFeature;
import com.zentaria.applapi.FieldContributor;
import com.zentaria.applapi.Frames;
import com.zentaria.applapi.PhysicalModel;
import com.zentaria.applapi.util.FrameSpec;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.damping.ResultantForceCalc;
import com.zentaria.solid.elements.models.ResultantForceCalc3D;
import com.zentaria.solid.damping.RigidConnectorCenterOfMass;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

public class RigidBodyMassFeature extends StructuralBCFeature {

  protected RigidBodyMassFeature(ApplEnvironment env) {
    super(SolidDB.Res.RigidBodyMassInertia, env);
  }
  
  @Override
  public OverrideGroup[] getOverrideGroups() {
     // LOAD both overrides and is overridden only by ABS. For each name f in overwriteNames,
     // getOverwrites yields LOAD_ABS_f and getOverwrittenBy yields ABS_LOAD_f.
     return new OverrideGroup[]{OverrideGroup.LOAD};
  }

  @Override
  public int[] getSpatialDims(ApplEnvironment env, int level) {
    return new int[]{-1};
  }
  
  @Override
  public ContributingFeature[] getContributingFeatures(PhysicsFeature feature, ApplEnvironment env) {
    return new ContributingFeature[0];
  }
  
  @Override
  public IApplFeature.Type getType() {
    return IApplFeature.Type.CONTRIBUTING;
  }
  
  @Override
  public PhysicalModel[] getPhysicalModels(PhysicsFeature feature, ApplEnvironment env) {
    // Only a maximum of exactly 3 selects ResultantForceCalc3D. Any other maximum, such as 2, uses
    // ResultantForceCalc, and both cases add the center-of-mass model second.
    if (env.getSDimMax() == 3)
      return new PhysicalModel[]{new ResultantForceCalc3D(), new RigidConnectorCenterOfMass()};
    else
      return new PhysicalModel[]{new ResultantForceCalc(), new RigidConnectorCenterOfMass()};
  }
  
  @Override
  protected FieldContributor[] getAuxiliaryFeatures() {
    return new FieldContributor[] {new RigidConnectorCenterOfMass()};
  }
  
  @Override
  public LicenseType[] licenseRequirements() {
    // Both license types are listed on every call, with no availability check.
    return new LicenseType[] { LicenseType.NONLINEAR_STRUCTURAL_MATERIALS, LicenseType.GEOMETRIC_NONLINEARITY };
  }
  
  @Override
  public FrameSpec[] getMaterialFrames(PhysicsFeature feature) {
    return new FrameSpec[] { Frames.frameFor(feature, FrameType.material) };
  }
}
