/*
 * Impedance condition across an identity pair. definePairEquations forms a test expression n_Z
 * scaled by the user impedance Zi. It multiplies the jump of n_Z across the pair by the pressure
 * difference between the two sides and adds the product as one pair equation. Sub-features are the
 * pair's own variables plus this class. Zi is the only output variable.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.PairFeature;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.VariableSet;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.acoustics.ImpedanceConditionEquation;
import com.zentaria.solid.util.AcoDB;

public class PairImpedanceFeature extends PairFeature implements VariableProvider
{
  public PairImpedanceFeature(ApplContext model) {
    super(AcoDB.Res.PairImpedance, model);
  }
  protected VariableProvider[] getSubFeatures() {
      // PairVariables comes before this class, so the pair variables are listed ahead of Zi.
      VariableProvider[] bfaF = { new PairFeature.PairVariables(this), this };
      return bfaF;
  }
  @Override
  public VariableContribution[] getFeatureContributions(PhysicsFeature feature, ApplContext model) {
    VariableContribution[] lFea = {  };
    return lFea;
  }

  @Override
  public void defineSolutionVars(VariableSet vobj, ApplContext gui) {
  }
  @Override
  public void defineMeshVars(VariableSet vobj, ApplContext gui) {
  }
  @Override
  public void defineOutputVars(VariableSet vobj, ApplContext gui) {
	vobj.add(AcoDB.Var.Zi);
  }
  @Override
  public void defineDirectionVars(VariableSet vobj, ApplContext gui) {
  }
  @Override
  public void defineSolverVars(VariableSet vobj, ApplContext gui) {
  }

  @Override
  public void definePairEquations(Appl2Model model, ApplContext gui, PhysicsFeature feature) {
	  // Spatial-frame variable info for the pair, mapped from source to destination and passed
	  // with the equation.
	  VariableInfo vi = model.variableInfo( model.pair(), FrameType.spatial).src2dst(true);

	  Expr Z2 = model.parameter( AcoDB.Var.Zi.name(),feature );

	  Expr iu = model.var( VariableDB.ApiVar.i );
	  Expr U = model.var( AcoDB.Var.V );
	  Expr phi = model.dependentVar( PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0] );
	  Expr p = model.var(AcoDB.Var.p);
	  Expr rho = model.var( AcoDB.Var.rho );

	  Selection sel = getPairSelection(feature);

	  // Expressions
	  String framename = getPairOperator(feature,true);
	  // pressure taken through the pair operator
	  Expr p0n = p.apply(framename);

	  // n_Z = rho(-test(phi) + V·test(dphi/dt)/i)/Zi, where i is the variable named i.
	  Expr n_Z = rho.times( phi.test().neg().plus( U.dot(phi.diff(model.timeVar()).test()).div(iu) ) ).div(Z2);

	  // The term is (n_Z - n_Z across the pair)(p - p0n), kept for entities of dimension one below
	  // the highest space dimension.
	  Expr eq_p0 = (Expr) ( n_Z.minus( n_Z.apply(framename) ) ).times( p.minus(p0n) ).forDimension(gui.getSDim(FrameType.spatial), gui.getSDimMax() - 1 );

	  // Added once on the pair selection together with the source-to-destination variable info.
	  model.addPairEquation(eq_p0, sel, vi );

  }

	@Override
	public EquationDisplay createEquations(StudyFeature feat, PhysicsFeature pf, ApplContext mod) {
		return new ImpedanceConditionEquation( feat, mod, true );
	}
}
