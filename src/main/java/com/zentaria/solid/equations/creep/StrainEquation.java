/*
 * Renders, as LaTeX, the strain as one half of the displacement gradient plus its transpose. For
 * hyperelastic features or geometrically nonlinear studies, the transposed gradient times the
 * gradient is added inside the brackets.
 */
package com.zentaria.solid.equations.creep;

import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.LatexExpression;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.GeometricNonlinearityUtil;
import com.zentaria.solid.util.SolidDB;

public class StrainEquation extends EquationDisplay {
   public StrainEquation(StudyFeature study, PhysicsFeature feature, PhysicsApp app) {
      LatexExpression equation = new LatexExpression();
      String displacement = LatexExpression.variableSymbol(app, PhysicalQuantityID.DISPLACEMENT, true, new String[0]);
      equation.append(SolidDB.Var.e.symbol()).append(" = ").fraction("1", "2").append("\\left [ (").gradient(displacement).append(")^{\\mathrm T} + ").gradient(displacement);
      // Nonlinear term of the Green-Lagrange strain
      if (feature.getApplfeatureID().equals(SolidDB.Res.HyperelasticModel.name()) || GeometricNonlinearityUtil.isGeometricallyNonlinear(feature, study)) {
         equation.append(" + (").gradient(displacement).append(")^{\\mathrm{T}}").gradient(displacement);
      }

      // The closing bracket comes after the optional term, so the product stays inside the half
      // factor; for example, a linear feature gives e = 1/2 [ (∇u)^T + ∇u ].
      equation.append("\\right ]");
      this.add(equation);
   }
}
