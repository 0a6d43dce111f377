/*
 * Defines a monopole source on domains that acts as its own variable contribution and variable
 * declarer. The only variable is Q: defineVariables sets it from the user's string, and
 * declareSourceVariables lists it as a source. No feature contributions are returned. The equation
 * built by createEquation is the wave-equation base finished with "= Q".
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.applapi.AbstractApplFeature;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.FeatureContribution;
import com.zentaria.applapi.FeatureEquation;
import com.zentaria.applapi.VariableCollector;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.util.FeatureSelectionFilter;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.selections.ISelectionFilter;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.equations.acoustics.WaveEquationBase;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class MonopoleSource extends AbstractApplFeature implements VariableContribution, com.zentaria.applapi.VariableDeclarer {

  public MonopoleSource(com.zentaria.applapi.ApplContext context) throws FlException {
    super(AcoDB.Res.MonopoleSource.name(), AcoDB.Res.MonopoleSource.descr(), AcoDB.Res.MonopoleSource.shortName(), context);
  }

  @Override
  public FeatureContribution[] getContributions(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext context) {
    // An empty array, because this feature adds to the model only through its variables.
    return new FeatureContribution[0];
  }

  @Override
  public com.zentaria.applapi.VariableDeclarer[] getVariableDeclarers(PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext context) {
    // The feature itself is the only declarer, so the declare* methods below decide what is
    // listed.
    return new com.zentaria.applapi.VariableDeclarer[] { this };
  }

  /**
   * Uses the model's largest space dimension as the entity dimension, for example 3 in a 3D model,
   * so the source is set on domains.
   */
  @Override
  public int[] getEntityDims(com.zentaria.applapi.ApplContext context, int sdim) { return new int[] { context.getSDimMax() }; }

  @Override
  public IApplFeature.Type getType() {
    return IApplFeature.Type.CONTRIBUTING;
  }

  @Override
  public ISelectionFilter getSelectionFilter(Physics physics, PhysicsFeature physicsFeature) {
    // Wraps the inherited filter in a FeatureSelectionFilter together with the name of
    // PhysicsDB.Res.aH.
    return new FeatureSelectionFilter(physics, physicsFeature, super.getSelectionFilter(physics, physicsFeature), new String[] { PhysicsDB.Res.aH.name() });
  }

  @Override
  protected VariableContribution[] getVariableContributions() {
    return new VariableContribution[] { this };
  }

  @Override
  public void defineVariables(Appl2Model model, com.zentaria.applapi.ApplContext context, PhysicsFeature physicsFeature) {
    // The user's input is the string stored under Q's name, and it is used as entered.
    String source = physicsFeature.getString(AcoDB.Var.Q.name());
    com.zentaria.applapi.variables.StringExpression e = new com.zentaria.applapi.variables.StringExpression(source);
    // Defines Q only on this feature's selection, with the options add(true), doPlot(false) and
    // rightHandSide(true).
    model.defineVariable(AcoDB.Var.Q, e, physicsFeature.selection(), model.varOptions().add(true).doPlot(false).rightHandSide(true));
  }

  @Override
  public void declareDependentVariables(VariableCollector visitor, com.zentaria.applapi.ApplContext context) {
    // No variables in interface
  }

  @Override
  public void declareMaterialVariables(VariableCollector visitor, com.zentaria.applapi.ApplContext context) {
    // No variables in interface
  }

  @Override
  public void declareInputVariables(VariableCollector visitor, com.zentaria.applapi.ApplContext context) {
    // No variables in interface
  }

  @Override
  public void declareSourceVariables(VariableCollector visitor, com.zentaria.applapi.ApplContext context) {
    // Q is the only variable this feature declares; the other declare methods add nothing.
    visitor.add(AcoDB.Var.Q);
  }

  @Override
  public void declareOutputVariables(VariableCollector visitor, com.zentaria.applapi.ApplContext context) {
    // No variables in interface
  }

  @Override
  public LicenseType[] licenseRequirements() {
    // An empty array, unlike the other sources here, which ask for ACOUSTICS_MODULE_INCLUDED.
    return new LicenseType[0];
  }

  @Override
  public FeatureEquation createEquation(StudyFeature studyFeature, PhysicsFeature physicsFeature, com.zentaria.applapi.ApplContext context) {
    // An anonymous subclass overrides finishEquation only; everything else comes from
    // WaveEquationBase.
    return new WaveEquationBase(studyFeature, physicsFeature, context) {
      @Override
      protected com.zentaria.applapi.EquationBuilder finishEquation(com.zentaria.applapi.g expr, com.zentaria.applapi.e context) {
        // Ends the equation text with " = " and Q's symbol, so the shown equation has the source
        // on its right-hand side.
        return expr.append(" = ").appendSymbol(AcoDB.Var.Q.symbol());
      }
    };
  }
}
