/*
 * Renders, as LaTeX, a two-line plasticity condition. The first line states that the yield
 * function of sigma and the yield stress is below zero. The second states that the ep symbol
 * equals lambda times the derivative of Qplast with respect to sigma.
 */
package com.zentaria.solid.equations.creep;

import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexExpression;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class PlasticityEquation extends EquationDisplay {
   public PlasticityEquation(PhysicsFeature feature, PhysicsApp app) {
      LatexExpression equation = new LatexExpression();
      equation.append(SolidDB.Var.yieldFunction.symbol() + "\\left( \\sigma, " + SolidDB.Var.yieldStress.symbol() + " \\right) < 0").newLine().append(SolidDB.Var.ep.symbol()).append(" = ").append("\\lambda").fraction("\\partial " + SolidDB.Var.Qplast.symbol(), "\\partial \\sigma");
      this.add(equation);
   }
}
