/*
 * Builds two displayed LaTeX equations for thermoacoustic flow, a momentum equation and then a
 * continuity equation. The momentum equation sets the i, rho0 and velocity symbols equal to the
 * divergence of the bracketed stress from EquationTerms.viscousStressTerm. The continuity equation
 * joins pressureTerm with rho0 ∇·v and sets the sum to 0. The two-argument constructor passes a
 * null feature, so pressureTerm falls back to its default form.
 */
package com.zentaria.solid.equations.thermoacoustic;

import com.zentaria.applapi.EquationContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexExpression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.ThermoDB;

public class MomentumEquation extends EquationDisplay
{
  public MomentumEquation(EquationContext buildApp, boolean colon)
  {
    this(buildApp, null, colon);
  }
  
  public MomentumEquation(EquationContext buildApp, PhysicsFeature physics, boolean colon)
  {
    String velocity = LatexExpression.fieldSymbol(buildApp, PhysicalQuantityID.VELOCITY, true, new String[0]);
    String rho0 = AcoDB.Var.rho.symbol() + "_{\\textrm{0}}";
    
    LatexExpression left = new LatexExpression();
    left.appendText(new StringBuilder(String.valueOf(VariableDB.ApiVar.i.symbol())).append(rho0).append(velocity).
      toString());
    
    LatexExpression right = new LatexExpression();
    right.divergence(EquationTerms.viscousStressTerm(buildApp));
    
    LatexExpression disp = new LatexExpression();
    disp.appendExpression(left).appendText("=").appendExpression(right);
    if (colon) {
      disp.appendSeparator();
    }
    addEquation(disp);
    
    // Continuity equation
    left = new LatexExpression();
    // left and right are rebuilt rather than reused, so the continuity equation carries no terms
    // from the momentum one. The colon flag applies to both equations.
    left.appendText(VariableDB.ApiVar.i.symbol()).appendExpression(pressureTerm(buildApp, physics, rho0)).plusText(rho0).nablaDot(velocity);
    
    right = new LatexExpression();
    right.appendText("0");
    
    disp = new LatexExpression();
    disp.appendExpression(left).appendText("=").appendExpression(right);
    if (colon) {
      disp.appendSeparator();
    }
    addEquation(disp);
  }
  
  private LatexExpression pressureTerm(EquationContext buildApp, PhysicsFeature physics, String rho0)
  {
    String temperature = LatexExpression.variableSymbol(buildApp, PhysicalQuantityID.TEMPERATURE, false);
    String pres = LatexExpression.variableSymbol(buildApp, PhysicalQuantityID.PRESSURE, false);
    LatexExpression pressureTerm = new LatexExpression();
    // With r active the term is rho0 (p/p0 - T/T0). Otherwise, including a null feature, it is the
    // pressure and temperature symbols, each followed by a partial derivative built from rho0 and
    // that symbol, inside one pair of parentheses.
    if ((physics != null) && (physics.isActive(PhysicsDB.Res.r.name()))) {
      pressureTerm.appendText(rho0).appendText("\\left(").fraction(pres, 
        ThermoDB.Var.p0.symbol()).minusText("")
        .fraction(temperature, ThermoDB.Var.T0.symbol()).appendText("\\right)");
    } else {
      pressureTerm.appendText("\\left(").appendText(pres).partialDerivative(rho0, pres).plusText(temperature)
        .partialDerivative(rho0, temperature).appendText("\\right)");
    }
    return pressureTerm;
  }
}
