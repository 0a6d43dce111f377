/*
 * Adds a prescribed normal acceleration as a flux contribution on the pressure quantity at
 * interior boundaries, in the spatial frame. boundaryTerm takes its value from
 * defineAccelerationVariable. That method picks either the acceleration vector acc, projected with
 * a and negated, or the scalar nacc, depending on whether acc is active in the physics feature.
 * Frequency studies then multiply the result by delta. createEquation repeats the same choice in
 * equation text, so the displayed form matches the assembled term. The feature supplies no point
 * features.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.DomainFeature;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.PointFeature;
import com.zentaria.applapi.Subfeature;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.features.FluxFeature;
import com.zentaria.solid.equations.acoustics.AcousticFormulas;
import com.zentaria.solid.acoustic.AccelerationSubfeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseType;

public class InteriorNormalAcceleration extends FluxFeature {
  public InteriorNormalAcceleration(ApplEnvironment env) {
    super(AcoDB.Res.InteriorNormalAcceleration, env, new IPhysicalQuantity[] { PhysicalQuantityID.PRESSURE });
  }
  
  public InteriorNormalAcceleration(ResourceDataBase resourcedatabase, ApplEnvironment env) {
    super(resourcedatabase, env, new IPhysicalQuantity[] { PhysicalQuantityID.PRESSURE });
  }
  
  public FrameType getFrameType(ApplEnvironment env) {
    return FrameType.spatial;
  }
  
  protected Expr boundaryTerm(Appl2Model appl2model, ApplEnvironment env, PhysicsFeature physicsfeature, IPhysicalQuantity physicalquantity) {
    Expr expr = defineAccelerationVariable(appl2model, env, physicsfeature);
    // There is no separate transient branch here, unlike InteriorImpedance: a model with a
    // Frequency analysis gets the delta factor, and every other model gets the acceleration
    // expression unchanged.
    if (appl2model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency }))
      expr = expr.times(appl2model.getVar(AcoDB.Var.delta)); 
    return expr;
  }
  
  // Uses the acceleration vector projected on the normal when it is active, else the normal acceleration.
  protected Expr defineAccelerationVariable(Appl2Model appl2model, ApplEnvironment env, PhysicsFeature physicsfeature) {
    Expr naccVar;
    // acc takes precedence, so nacc is ignored whenever acc is active; NormalAcceleration tests
    // nacc first instead.
    if (physicsfeature.isActive(AcoDB.Var.acc.name())) {
      Expr accVar = appl2model.getFeatureVar(AcoDB.Var.acc.name(), physicsfeature);
      Expr expr = appl2model.getVar(VariableDB.ApiVar.a);
      // The result is -(a·acc); for example, a = (0,1,0) and acc = (2,5,0) give -5.
      naccVar = expr.dot(accVar).negate();
    } else {
      // Both acc and nacc are read with getFeatureVar against this physics feature rather than
      // with the plain getVar used for a and delta.
      naccVar = appl2model.getFeatureVar(AcoDB.Var.nacc.name(), physicsfeature);
    } 
    return naccVar;
  }
  
  public IApplFeature.Type getType() {
    return IApplFeature.Type.CONTRIBUTING;
  }
  
  public LicenseType[] licenseRequirements() {
    return new LicenseType[] { LicenseType.f };
  }
  
  @Override
  public DomainFeature[] getDomainFeatures(PhysicsFeature feature, ApplEnvironment env) {
    return super.getDomainFeatures(feature, env);
  }
  
  public PointFeature[] getPointFeatures(PhysicsFeature physicsfeature, ApplEnvironment env) {
    // An empty array, so this feature supplies nothing at points, unlike NormalAcceleration.
    return new PointFeature[0];
  }
  
  protected Subfeature[] createSubfeatures() {
    return new Subfeature[] { new AccelerationSubfeature() };
  }
  
  /**
   * The text chooses between the two forms by whether acc is active, as the term does. Both weak terms share that
   * text and differ only in the damping label, "1" or "2".
   */
  public Equation createEquation(StudyFeature studyfeature, PhysicsFeature physicsfeature, ApplEnvironment env) {
    EquationText naccExp = new EquationText();
    if (physicsfeature.isActive(AcoDB.Var.acc.name())) {
      // The text reads -(a·acc) in parentheses, mirroring the negated dot product in
      // defineAccelerationVariable.
      naccExp.open().append("-").dot(VariableDB.ApiVar.a.symbol(), AcoDB.Var.acc.symbol()).close();
    } else {
      naccExp.term(AcoDB.Var.nacc.symbol());
    } 
    EquationText expr = new EquationText();
    expr.weakTerm(AcousticFormulas.dampingTerm("1", studyfeature, env).toString(), naccExp.toString());
    EquationText expr2 = new EquationText();
    expr2.weakTerm(AcousticFormulas.dampingTerm("2", studyfeature, env).toString(), naccExp.toString());
    // The two texts are returned in this order, label 1 then label 2; NormalAcceleration builds
    // only one, with a null label.
    return new Equation(new EquationText[] { expr, expr2 });
  }
}
