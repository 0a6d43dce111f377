/*
 * Builds on the point follower pressure feature and requires only the
 * NONLINEAR_STRUCTURAL_MATERIALS license.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.DefinitionBuilder;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.util.license.LicenseType;

/**
 * Adjusts how the MPh and FPh parameters are shown, depending on the interface.
 */
public class PlanarModeFeature extends PointFollowerPressureFeature {
  
  public PlanarModeFeature(ApplEnvironment env, int dim, SolidDB.Res tag) {
    super(env, dim, tag);
  }
  
  @Override
  public LicenseType[] licenseRequirements() {
    return new LicenseType[]{LicenseType.NONLINEAR_STRUCTURAL_MATERIALS};
  }
  
  
  @Override
  public void declareFields(DefinitionBuilder s, ApplEnv env) {
    // The base declarations run first. FPh is fetched with getParam rather than declared here, so
    // the Plate branch depends on it already being present in the builder.
    super.declareFields(s, env);
    ParamSpec MPh = s.declare(SolidDB.Var.MPh);
    // Only Beam with exactly 2 spatial dimensions limits MPh to out of plane. Beam in 3D, and any
    // mode other than Plate, leave the display settings as declared.
    if (env.getModelApplMode().getApplmodeID().equals("Beam") && env.getNSDims() == 2) {
      MPh.setShowOnlyOutOfPlane(true);
    } else if (env.getModelApplMode().getApplmodeID().equals("Plate")){
      MPh.setShowFull(true);
      ParamSpec FPh = s.getParam(SolidDB.Var.FPh.name());
      FPh.setShowFull(true);
    }
  }
}
