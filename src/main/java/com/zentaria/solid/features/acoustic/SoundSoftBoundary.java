/*
 * Sound-soft boundary condition that sets the pressure dependent variable to zero on boundaries of
 * dimension one below the model's maximum. The same SoundSoftPointFeature class, constructed with
 * this feature, is returned both as domain feature and as point feature, and ConstraintSettings is
 * its only subfeature. It reports the EXCLUSIVE type, while the acceleration features report
 * CONTRIBUTING.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.DomainFeature;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.PointFeature;
import com.zentaria.applapi.Subfeature;
import com.zentaria.applapi.stdfeatures.ConstraintSettings;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.SoundSoftPointFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseEntry;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingSysLicenses;

import java.util.List;

public class SoundSoftBoundary extends ApplFeatureBase {
  public SoundSoftBoundary(ApplEnvironment env) throws FlException {
    super(AcoDB.Res.SoundSoft.name(), AcoDB.Res.SoundSoft.descr(), AcoDB.Res.SoundSoft.shortName(), env);
  }
  
  /**
   * Allows the same pressure-zero condition to be registered under another tag, name and short
   * name.
   */
  public SoundSoftBoundary(String tag, String name, String shortName, ApplEnvironment env) throws FlException {
    super(tag, name, shortName, env);
  }
  
  public IApplFeature.Type getType() {
    return IApplFeature.Type.EXCLUSIVE;
  }
  
  protected Subfeature[] createSubfeatures() {
    return new Subfeature[] { new ConstraintSettings() };
  }
  
  public DomainFeature[] getDomainFeatures(PhysicsFeature physicsfeature, ApplEnvironment env) {
    // Each call creates a new SoundSoftPointFeature holding a reference to this feature.
    return new DomainFeature[] { new SoundSoftPointFeature(this) };
  }
  
  public PointFeature[] getPointFeatures(PhysicsFeature physicsfeature, ApplEnvironment env) {
    return new PointFeature[] { new SoundSoftPointFeature(this) };
  }
  
  public int[] getBoundaryDims(ApplEnvironment env, int frameIdx) {
    return new int[] { env.getSDimMax() - 1 };
  }
  
  public LicenseType[] licenseRequirements() {
    return new LicenseType[0];
  }
  
  public Equation createEquation(StudyFeature studyfeature, PhysicsFeature physicsfeature, ApplEnvironment env) {
    // For a dependent variable named p, the text below becomes p= 0 inside one open and close
    // pair.
    String str = EquationText.dependentVar(env, PhysicalQuantityID.PRESSURE, false);
    EquationText expr = new EquationText();
    expr.open().append(str).append("= 0").close();
    Equation eq = new Equation(expr);
    return eq;
  }
  
  public boolean addLicenses(PhysicsFeature feature, List<LicenseEntry> licenses) {
    // As in NormalAcceleration, the incoming list is emptied before ScalingSysLicenses.f is added,
    // and true is always returned, even though licenseRequirements lists no types.
    licenses.clear();
    licenses.add(ScalingSysLicenses.f);
    return true;
  }
}
