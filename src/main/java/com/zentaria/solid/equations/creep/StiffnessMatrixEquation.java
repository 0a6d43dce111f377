/*
 * Builds one displayed equation naming C as a function of the material parameters chosen by the
 * feature's active option: an isotropic pair, three orthotropic vectors, or the D symbol for the
 * anisotropic case. If none of the three options is active, nothing is added and the set stays
 * empty.
 */
package com.zentaria.solid.equations.creep;

import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationSet;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class StiffnessMatrixEquation extends EquationSet
{
  public StiffnessMatrixEquation(PhysicsFeature feat)
  {
    EquationBuilder eq = new EquationBuilder();

    eq.append("\\mathbf{C} = \\mathbf{C} \\left(");

    // Among isotropic pairs, K,G then Lamé then cp,cs are checked in order, and E,ν is the
    // fallback when none is active.
    if (feat.isActive(SolidDB.Res.IsotropicOption.name()))
    {
      if (feat.isActive(SolidDB.Res.KG.name()))
      {
        eq.append(SolidDB.Var.K.symbol() + "," + SolidDB.Var.G.symbol());
      }
      else if (feat.isActive(SolidDB.Res.Lame.name()))
      {
        eq.append(SolidDB.Var.muLame.symbol() + "," + SolidDB.Var.lambLame.symbol());
      }
      else if (feat.isActive(SolidDB.Res.CpCs.name()))
      {
        eq.append(SolidDB.Var.cp.symbol() + "," + SolidDB.Var.cs.symbol());
      }
      else
      {
        eq.append(SolidDB.Var.E.symbol() + "," + SolidDB.Var.nu.symbol());
      }

      // Each branch closes the parenthesis itself, so only a completed equation is added.
      eq.append("\\right )");
      add(eq);
    }
    else if (feat.isActive(SolidDB.Res.Orthotropic.name()))
    {
      eq.append(SolidDB.Var.Evector.symbol() + "," + SolidDB.Var.nuvector.symbol() + "," + SolidDB.Var.Gvector.symbol());

      eq.append("\\right )");
      add(eq);
    }
    else if (feat.isActive(SolidDB.Res.Anisotropic.name()))
    {
      eq.append(SolidDB.Var.D.symbol());

      eq.append("\\right )");
      add(eq);
    }
  }
}
