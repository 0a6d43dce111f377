/*
 * Adds a boundary term built from rho, V, the time factor ApiVar.i, vn and the velocity potential,
 * and gives vn a default. b builds a selection of exterior entities one dimension below the
 * feature's entity dimension and attaches the term there for each dimension returned by
 * com.zentaria.applapi.d.a. a defines vn as the constant 0 on the feature's selection reduced to
 * one below the maximum space dimension, with assign flags d and f.
 */
package com.zentaria.solid.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.util.m;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class NormalVelocityBoundary
  implements com.zentaria.applapi.EquationContributor, com.zentaria.applapi.VariableContribution
{
  public void b(Appl2Model model, e physics, PhysicsFeature feature)
  {
    Selection selection = feature.selection();
    int edim = feature.getEdim();
    // The boundary keeps the exterior entities of dimension edim - 1 that belong to the feature's
    // entities at edim; with edim 3 this gives faces of dimension 2.
    Selection boundary = m.c(selection);
    boundary.geom(selection.geom(), edim, edim - 1, new String[] { "exterior" }).set(selection.entities(edim));
    ap sDim = physics.getSDim(model.i());
    // The space-dimension object is bound to the boundary selection before the dimension list is
    // built from it.
    sDim.a(boundary);
    // The last argument is one below the maximum space dimension, matching the level of the
    // boundary selection.
    ap[] dims = com.zentaria.applapi.d.a(feature, model.o(), new ap[] { sDim }, physics.getSDimMax() - 1);
    for (ap dim : dims)
    {
      k density = model.a(AcoDB.Var.rho);
      k meanFlow = model.a(AcoDB.Var.V);
      k timeFactor = model.a(VariableDB.ApiVar.i);
      k normalVelocity = model.a(AcoDB.Var.vn);
      h potential = model.a(PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0]);
      k term = density.e(normalVelocity.e(potential.b().d(meanFlow.l(potential.b().a(dim)).g(timeFactor)))).m();
      model.a(term, boundary, dim);
    }
  }
  
  public void c(Appl2Model model, e physics, PhysicsFeature feature) {}
  
  public void a(Appl2Model model, e physics, PhysicsFeature feature)
  {
    Selection selection = m.a(feature.selection(), physics.getSDimMax() - 1);
    k zero = new k("0");
    model.a(AcoDB.Var.vn, zero, selection, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.d, Appl2Model.VarAssign.f });
  }
}
