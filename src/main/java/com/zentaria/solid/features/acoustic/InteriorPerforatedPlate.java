/*
 * Reuses the whole interior impedance term from InteriorImpedance, including its transient,
 * frequency and delta handling, and changes only three things. PerforatedPlateFeature replaces
 * ImpedanceSubfeature both as subfeature and as point feature, and the equation is built with the
 * ImpedanceEquation flag set to true.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.PointFeature;
import com.zentaria.applapi.Subfeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.PerforatedPlateFeature;
import com.zentaria.solid.equations.acoustics.ImpedanceEquation;
import com.zentaria.solid.util.AcoDB;

public class InteriorPerforatedPlate extends InteriorImpedance {
  public InteriorPerforatedPlate(ApplEnvironment env) {
    super(AcoDB.Res.InteriorPerforatedPlate, env);
  }
  
  @Override
  protected Subfeature[] createSubfeatures() {
    return new Subfeature[] { new PerforatedPlateFeature() };
  }
  
  @Override
  public PointFeature[] getPointFeatures(PhysicsFeature physicsfeature, ApplEnvironment env) {
    return new PointFeature[] { new PerforatedPlateFeature() };
  }
  
  @Override
  public Equation createEquation(StudyFeature studyfeature, PhysicsFeature physicsfeature, ApplEnvironment env) {
    // Same INTERIOR type as the parent; only the final argument differs.
    ImpedanceEquation impedanceequation = new ImpedanceEquation(studyfeature, env, ImpedanceEquation.TYPE.INTERIOR, true);
    return impedanceequation;
  }
}
