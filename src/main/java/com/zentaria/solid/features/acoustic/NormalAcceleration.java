/*
 * A boundary feature on dimension one below the model's maximum that prescribes normal
 * acceleration through a NormalAccelerationPointFeature. It returns no domain features. Its inputs
 * are an acc vector input defaulting to zero and an AccelerationConstraint. createEquation shows
 * nacc when nacc is active and -(a·acc) otherwise, with a null damping label. It lists no license
 * types but replaces the physics feature's license list with a single entry.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.DomainFeature;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.PointFeature;
import com.zentaria.applapi.Subfeature;
import com.zentaria.applapi.util.VectorInput;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.AccelerationConstraint;
import com.zentaria.solid.acoustic.NormalAccelerationPointFeature;
import com.zentaria.solid.equations.acoustics.AcousticFormulas;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseEntry;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.ScalingSysLicenses;

import java.util.List;

public class NormalAcceleration extends ApplFeatureBase {
  public NormalAcceleration(ApplEnvironment env) throws FlException {
    super(AcoDB.Res.NormalAcceleration.name(), AcoDB.Res.NormalAcceleration.descr(), AcoDB.Res.NormalAcceleration.shortName(), env);
  }
  
  public DomainFeature[] getDomainFeatures(PhysicsFeature physicsfeature, ApplEnvironment env) {
    return new DomainFeature[0];
  }
  
  public PointFeature[] getPointFeatures(PhysicsFeature physicsfeature, ApplEnvironment env) {
    return new PointFeature[] { new NormalAccelerationPointFeature() };
  }
  
  public int[] getBoundaryDims(ApplEnvironment env, int frameIdx) {
    // For a model of maximum dimension 3 this gives 2; for a maximum dimension of 2 it gives 1.
    return new int[] { env.getSDimMax() - 1 };
  }
  
  @Override
  public DomainType[] getDomainTypes(int sdim, ApplEnvironment env) {
    return new DomainType[] { DomainType.f };
  }
  
  public IApplFeature.Type getType() {
    return IApplFeature.Type.CONTRIBUTING;
  }
  
  protected Subfeature[] createSubfeatures() {
    // Three rows of "0", so acc defaults to the zero vector in up to three components.
    VectorInput normAcc = new VectorInput(AcoDB.Var.acc, new String[][] { { "0" }, { "0" }, { "0" } });
    normAcc.setMatch(FeatureInputEvent.Match.Disable);
    return new Subfeature[] { normAcc, new AccelerationConstraint() };
  }
  
  public LicenseType[] licenseRequirements() {
    return new LicenseType[0];
  }
  
  public Equation createEquation(StudyFeature studyfeature, PhysicsFeature physicsfeature, ApplEnvironment env) {
    EquationText naccExp = new EquationText();
    // If both nacc and acc are active, nacc is shown here, the opposite choice to
    // InteriorNormalAcceleration.
    if (physicsfeature.isActive(AcoDB.Var.nacc.name())) {
      naccExp.term(AcoDB.Var.nacc.symbol());
    } else {
      naccExp.open().append("-").dot(VariableDB.ApiVar.a.symbol(), AcoDB.Var.acc.symbol()).close();
    } 
    EquationText expr = new EquationText();
    // A null label is passed to dampingTerm, where InteriorNormalAcceleration passes "1" and "2".
    expr.weakTerm(AcousticFormulas.dampingTerm(null, studyfeature, env).toString(), naccExp.toString());
    Equation eq = new Equation(expr);
    return eq;
  }
  
  public boolean addLicenses(PhysicsFeature feature, List<LicenseEntry> licenses) {
    // The list is cleared first, so any earlier entries are dropped and only ScalingSysLicenses.f
    // remains; true is returned in every case.
    licenses.clear();
    licenses.add(ScalingSysLicenses.f);
    return true;
  }
}
