/*
 * Adds a background pressure p_b to the acoustic pressure condition on domains of the highest
 * space dimension. When the plane-wave option is active, it also sets p_b equal to an amplitude
 * times a plane-wave factor. The constructor scans the context's valid analyses once and records
 * in transientAnalysis whether a transient study is among them. createAssignments and
 * createContributions both branch on that flag, which is fixed before either can be called. With a
 * transient study, p_b is carried by a pressure variable; otherwise it is carried by an incident
 * pressure constraint tied to this feature.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.Assignment;
import com.zentaria.applapi.Contribution;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.ModelFeature;
import com.zentaria.applapi.util.FeatureSelectionFilter;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.selections.ISelectionFilter;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.acoustic.IncidentPressureConstraint;
import com.zentaria.solid.acoustic.PressureVariable;
import com.zentaria.solid.equations.acoustics.AcousticFormulas;
import com.zentaria.solid.equations.acoustics.WaveEquationBase;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseChecker;
import com.zentaria.util.license.LicenseType;

public class BackgroundPressureFieldFeature
  extends ApplFeatureBase
{
  /**
   * Written only by the constructor and never reset, so later changes to the context's analyses
   * are not seen.
   */
  boolean transientAnalysis = false;
  

  public BackgroundPressureFieldFeature(ApplContext ver)
    throws FlException
  {
    super(AcoDB.Res.BackgroundPressureField.name(), AcoDB.Res.BackgroundPressureField.descr(), AcoDB.Res.BackgroundPressureField.shortName(), ver);
    
    AnalysisID[] anls = ver.getValidAnalysisTypes();
    // The loop does not stop at the first match, so a repeated Transient entry just sets the flag
    // again. An empty analysis list leaves the flag false, which selects the constraint branch.
    for (AnalysisID id : anls)
    {
      if (id.equals(ComAnalysisID.Transient)) {
        transientAnalysis = true;
      }
    }
  }
  
  public ModelFeature[] createFeatures(PhysicsFeature phys, ApplContext ver)
  {
    ModelFeature[] res = new ModelFeature[1];
    // A new RadiationBoundaryVariables instance is built on every call, so callers never share
    // one.
    res[0] = new RadiationBoundaryVariables();
    return res;
  }
  
  public Assignment[] createAssignments(PhysicsFeature phys, ApplContext ver)
  {
    Assignment[] res = null;
    // Both branches return a one-element array and differ only in the object that carries p_b. The
    // constraint also receives this feature and the field-type resource, while the pressure
    // variable does not.
    if (transientAnalysis) {
      res = new Assignment[1];
      res[0] = new PressureVariable(AcoDB.Var.p_b, true);
    }
    else {
      res = new Assignment[1];
      res[0] = new IncidentPressureConstraint(this, AcoDB.Var.p_b, AcoDB.Res.BackgroundPressureFieldType, true, false);
    }
    
    return res;
  }
  

  public int[] getDomainDimensions(ApplContext ver, int sdim)
  {
    int[] res = new int[1];
    // The sdim argument is ignored and only the context's maximum dimension is returned, so with a
    // 3D maximum the feature applies to 3D domains only.
    res[0] = ver.getSDimMax();
    
    return res;
  }
  
  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.CONTRIBUTING;
  }
  
  @Override
  public ISelectionFilter getSelectionFilter(Physics applmode, PhysicsFeature feature)
  {
    // The inherited filter is wrapped, not replaced, with the aH resource name added as the one
    // extra criterion.
    return new FeatureSelectionFilter(applmode, feature, super.getSelectionFilter(applmode, feature), new String[] {PhysicsDB.Res.aH.name() });
  }
  
  protected Contribution[] createContributions()
  {
    Contribution[] applfeats = null;
    // Uses the same flag and the same two choices as createAssignments, but builds fresh instances
    // instead of reusing the assignment objects.
    if (transientAnalysis) {
      applfeats = new Contribution[1];
      applfeats[0] = new PressureVariable(AcoDB.Var.p_b, true);
    }
    else {
      applfeats = new Contribution[1];
      applfeats[0] = new IncidentPressureConstraint(this, AcoDB.Var.p_b, AcoDB.Res.BackgroundPressureFieldType, true, false);
    }
    
    return applfeats;
  }
  
  public LicenseType[] licenseRequirements()
  {
    LicenseType[] res = { LicenseType.ACOUSTICS };
    return res;
  }
  
  public EquationSet createEquations(StudyFeature study, PhysicsFeature feat, ApplContext version)
  {
    EquationSet eqs = null;
    // Only addPressureCondition is overridden; every other equation still comes from
    // WaveEquationBase.
    eqs = new WaveEquationBase(study, feat, version)
    {

      @Override
      protected void addPressureCondition(com.zentaria.applapi.e version, String sdim, String name)
      {
        // Nothing is added unless the maximum dimension equals the number of space dimensions.
        // When it is added, the result has the form name=sdim, for example p=q for name p and
        // expression q. The symbol of p_b is appended with a plus sign only when the ACOUSTICS
        // license is present.
        if (version.getSDimMax() == version.getNSDims())
        {

          Equation eq = new Equation();
          
          eq.append(name).append("=").append(sdim);
          if (LicenseChecker.hasLicense(LicenseType.ACOUSTICS)) {
            eq.append(" + ").appendSymbol(AcoDB.Var.p_b.symbol());
          }
          add(eq);
        }
      }
    };
    // The plane-wave equation is added after the set is built, so it follows whatever
    // WaveEquationBase produced.
    if (feat.isActive(AcoDB.Res.PlaneWave.name()))
    {

      Equation eq = new Equation();
      eq.append(AcoDB.Var.p_b.symbol()).append("=").append(AcoDB.Var.pamp.symbol()).append(AcousticFormulas.planeWaveFactor());
      eqs.add(eq);
    }
    return eqs;
  }
}
