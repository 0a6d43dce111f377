/*
 * Builds the thermoacoustic heat equation as one displayed LaTeX equation. The left side is the i,
 * rho0, j and temperature symbols in sequence. The right side is minus the divergence of (-kcond
 * ∇T), followed by the term from temperatureTerm. The two-argument constructor passes a null
 * feature, which makes temperatureTerm take its default branch.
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

public class HeatEquation extends EquationDisplay
{
  public HeatEquation(EquationContext buildApp, boolean colon)
  {
    this(buildApp, null, colon);
  }
  
  public HeatEquation(EquationContext buildApp, PhysicsFeature physics, boolean colon)
  {
    String temperature = LatexExpression.variableSymbol(buildApp, PhysicalQuantityID.TEMPERATURE, false);
    // rho0 is the rho symbol with a text subscript 0. It is passed into temperatureTerm so both
    // sides use the same string.
    String rho0 = AcoDB.Var.rho.symbol() + "_{\\textrm{0}}";
    
    LatexExpression left = new LatexExpression();
    left.appendText(new StringBuilder(String.valueOf(VariableDB.ApiVar.i.symbol())).append(rho0).append(PhysicsDB.Var.j.symbol()).append(" ").append(temperature)
      .toString());
    
    LatexExpression right = new LatexExpression();
    right.minusText("").divergence(new LatexExpression().appendText("\\left(").minusText(ThermoDB.Var.kcond.symbol()).gradient(temperature).appendText("\\right)"));
    
    right.appendExpression(temperatureTerm(buildApp, physics, rho0));
    
    LatexExpression disp = new LatexExpression();
    disp.appendExpression(left).appendText("=").appendExpression(right);
    // When colon is set, a separator is appended to the equation before it is added.
    if (colon) {
      disp.appendSeparator();
    }
    addEquation(disp);
  }
  
  private LatexExpression temperatureTerm(EquationContext buildApp, PhysicsFeature physics, String rho0)
  {
    String temperature = LatexExpression.variableSymbol(buildApp, PhysicalQuantityID.TEMPERATURE, false);
    String pres = LatexExpression.variableSymbol(buildApp, PhysicalQuantityID.PRESSURE, false);
    LatexExpression rightAdditive = new LatexExpression();
    // The null check comes first, so a feature-less instance never calls isActive. With r active
    // the term is + i p; otherwise it is - i p (T0/rho0) times the partial derivative built from
    // rho0 and the temperature symbol.
    if ((physics != null) && (physics.isActive(PhysicsDB.Res.r.name()))) {
      rightAdditive.plusText(new StringBuilder(String.valueOf(VariableDB.ApiVar.i.symbol())).append(" ").append(pres).toString());
    } else {
      rightAdditive.minusText(new StringBuilder(String.valueOf(VariableDB.ApiVar.i.symbol())).append(" ").append(pres).toString())
        .fraction(ThermoDB.Var.T0.symbol(), rho0).partialDerivative(rho0, temperature);
    }
    return rightAdditive;
  }
}
