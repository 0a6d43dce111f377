/*
 * Overrides the pressure term of NearlyIncompressibleFormulation with 2·expr·Cl, then wraps the
 * product as a tensor expression. Cl is always built as a 3×3 matrix variable, whatever the
 * model's dimension. For an entry where expr·Cl equals p, the returned entry is 2p.
 */
package com.zentaria.solid.constitutive2;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.util.Dimension;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.ExprMatrix;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class ScaledEnergyTerm extends NearlyIncompressibleFormulation
{

  public ScaledEnergyTerm()
  {
  }

  @Override
  protected ExprMatrix buildPressure(com.zentaria.applapi.Appl2Context applMode, Appl2Model model, PhysicsFeature feature, com.zentaria.applapi.variables.Expression expr)
  {
    Dimension dimension = new Dimension(3);
    ExprMatrix tensor = com.zentaria.solid.util.SolidFormulationUtil.createMatrixVariable(model, feature, dimension, SolidDB.Var.Cl);
    Expr product = expr.timesMatrix(tensor);
    Expr doubled = (new Expr("2")).times(product);
    return com.zentaria.solid.util.SolidFormulationUtil.wrapTensor(model, doubled);
  }
}
