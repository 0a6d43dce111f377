/*
 * Static builders for two reusable LaTeX fragments: a bracketed viscous stress tensor and the
 * divergence of a conductive heat flux. Both read their field symbols from the given
 * EquationContext.
 */
package com.zentaria.solid.equations.thermoacoustic;

import com.zentaria.applapi.EquationContext;
import com.zentaria.applapi.LatexExpression;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.ThermoDB;

public class EquationTerms
{
  public static LatexExpression viscousStressTerm(EquationContext buildApp)
  {
    LatexExpression viscousStressTensor = new LatexExpression();
    String velocity = LatexExpression.fieldSymbol(buildApp, PhysicalQuantityID.VELOCITY, true, new String[0]);
    String pressure = LatexExpression.variableSymbol(buildApp, PhysicalQuantityID.PRESSURE, false);
    String identityMatrix = "\\mathbf{I} ";
    String mu = AcoDB.Var.mu.symbol();
    
    LatexExpression secondParenthesis = new LatexExpression();
    // secondParenthesis renders (2/3 mu - muB), the factor in front of the velocity divergence
    // term.
    secondParenthesis.appendText("\\left( ").fraction("2", "3").appendText(mu)
      .minusText(AcoDB.Var.muB.symbol()).appendText("\\right)");
    
    // The result is [ -p I + mu(∇v + (∇v)^T) - (2/3 mu - muB)(∇·v) I ]. The brackets keep it one
    // unit, so MomentumEquation can take its divergence.
    viscousStressTensor.appendText(" \\left[ ");
    viscousStressTensor.appendText(" - " + pressure + identityMatrix + " + ");
    viscousStressTensor.appendText(mu + "\\left( \\nabla " + velocity + " + " + 
      " (\\nabla " + velocity + ")^T" + "\\right)");
    
    viscousStressTensor.appendText(" - ").appendExpression(secondParenthesis).appendText(" (\\nabla \\cdot{}" + 
      velocity + " ) " + identityMatrix);
    viscousStressTensor.appendText(" \\right] ");
    return viscousStressTensor;
  }
  
  public static LatexExpression heatFluxTerm(EquationContext buildApp)
  {
    String temperature = LatexExpression.variableSymbol(buildApp, PhysicalQuantityID.TEMPERATURE, false);
    LatexExpression heatFluxTerm = new LatexExpression();
    heatFluxTerm.appendText("\\left(").minusText(ThermoDB.Var.kcond.symbol())
      .gradient(temperature).appendText("\\right)");
    
    LatexExpression heatFluxTermMinus = new LatexExpression();
    // The flux (-kcond ∇T) is passed in string form to divergenceTerm, which wraps the whole
    // parenthesised flux.
    heatFluxTermMinus.divergenceTerm(heatFluxTerm.toString());
    return heatFluxTermMinus;
  }
}
