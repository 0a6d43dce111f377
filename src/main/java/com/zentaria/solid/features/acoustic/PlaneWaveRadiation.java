/*
 * Plane wave radiation boundary condition: a PlaneWaveDomainFeature on domains, a
 * RadiationPointFeature at points, no subfeatures, and a RadiationBoundaryEquation of PLANE type
 * for the displayed equation. It differs from CylindricalWaveRadiation in type, in its supported
 * dimensions, and in having no r0 or srcaxis inputs.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.DomainFeature;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.PointFeature;
import com.zentaria.applapi.Subfeature;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.PlaneWaveDomainFeature;
import com.zentaria.solid.acoustic.RadiationPointFeature;
import com.zentaria.solid.equations.acoustics.RadiationBoundaryEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;

public class PlaneWaveRadiation extends AcousticFeatureBase {
  public PlaneWaveRadiation(ApplEnvironment env) throws FlException {
    super(AcoDB.Res.PlaneWaveRadiation, env);
  }
  
  public DomainFeature[] getDomainFeatures(PhysicsFeature physicsfeature, ApplEnvironment env) {
    return new DomainFeature[] { new PlaneWaveDomainFeature() };
  }
  
  public PointFeature[] getPointFeatures(PhysicsFeature physicsfeature, ApplEnvironment env) throws FlException {
    return new PointFeature[] { new RadiationPointFeature() };
  }
  
  protected Subfeature[] createSubfeatures() {
    // With no subfeatures, this condition contributes no extra inputs of its own.
    return new Subfeature[0];
  }
  
  public SDimType[] getSupportedDims() {
    // ONED appears here in place of the AXI1D entry that CylindricalWaveRadiation lists.
    return new SDimType[] { SDimType.ONED, SDimType.TWOD, SDimType.AXI2D, SDimType.THREED };
  }
  
  public Equation createEquation(StudyFeature studyfeature, PhysicsFeature physicsfeature, ApplEnvironment env) {
    RadiationBoundaryEquation rbe = new RadiationBoundaryEquation(studyfeature, env, RadiationBoundaryEquation.TYPE.PLANE, false);
    return rbe;
  }
}
