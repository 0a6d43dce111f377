/*
 * Defines a cylindrical wave radiation condition that serves as its own single subfeature. It
 * supplies a cylindrical-wave domain feature and builds a RadiationBoundaryEquation of CYLINDRICAL
 * type for the displayed equation. It registers the r0 variable and a three-component srcaxis
 * vector only through defineCylindricalVariables. The other define methods add nothing to the
 * property database.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.DomainFeature;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.PointFeature;
import com.zentaria.applapi.PropertyDatabase;
import com.zentaria.applapi.Subfeature;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.VectorSpec;
import com.zentaria.solid.acoustic.CylindricalWaveDomainFeature;
import com.zentaria.solid.acoustic.RadiationPointFeature;
import com.zentaria.solid.equations.acoustics.RadiationBoundaryEquation;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;

public class CylindricalWaveRadiation extends AcousticFeatureBase implements Subfeature {
  public CylindricalWaveRadiation(ApplEnvironment env) {
    super(AcoDB.Res.CylindricalWaveRadiation, env);
  }
  
  public DomainFeature[] getDomainFeatures(PhysicsFeature physicsfeature, ApplEnvironment env) {
    return new DomainFeature[] { new CylindricalWaveDomainFeature() };
  }
  
  public PointFeature[] getPointFeatures(PhysicsFeature physicsfeature, ApplEnvironment env) throws FlException {
    // Points get both a CylindricalWaveDomainFeature and a RadiationPointFeature, while
    // getDomainFeatures returns only the first of the two.
    return new PointFeature[] { new CylindricalWaveDomainFeature(), new RadiationPointFeature() };
  }
  
  protected Subfeature[] createSubfeatures() {
    // The array holds this instance itself, which is why the class also implements Subfeature.
    return new Subfeature[] { this };
  }
  
  public void defineParameters(PropertyDatabase dbase, ApplEnvironment env) {}
  
  public void defineVariables(PropertyDatabase dbase, ApplEnvironment env) {}
  
  public void defineDependencies(PropertyDatabase dbase, ApplEnvironment env) {}
  
  public void defineCylindricalVariables(PropertyDatabase dbase, ApplEnvironment env) {
    dbase.addVar(AcoDB.Var.r0);
    // srcaxis is always declared with length 3, in every supported dimension, and reuses the name,
    // description and symbol of its AcoDB entry.
    dbase.addVector(AcoDB.Var.srcaxis.name(), new VectorSpec(3, AcoDB.Var.srcaxis.descr(), AcoDB.Var.srcaxis.symbol()));
  }
  
  public void defineOutputs(PropertyDatabase dbase, ApplEnvironment env) {}
  
  public SDimType[] getSupportedDims() {
    // AXI1D is listed but ONED is not; PlaneWaveRadiation supports ONED instead.
    return new SDimType[] { SDimType.AXI1D, SDimType.TWOD, SDimType.AXI2D, SDimType.THREED };
  }
  
  public Equation createEquation(StudyFeature studyfeature, PhysicsFeature physicsfeature, ApplEnvironment env) {
    // Only the TYPE argument differs from PlaneWaveRadiation, which passes PLANE with the same
    // false flag.
    RadiationBoundaryEquation rbe = new RadiationBoundaryEquation(studyfeature, env, RadiationBoundaryEquation.TYPE.CYLINDRICAL, false);
    return rbe;
  }
}
