/*
 * Contributes a source term to the feature's selection, built from a source variable and
 * potential.b(). The edge flag given to the constructor chooses that variable in b (mdotEdge or
 * mdotPoint) and the one declared in d, so the variable read and the variable declared match. The
 * enabled flag is passed along with the term, and the other callbacks do nothing.
 */
package com.zentaria.solid.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class MassFlowSource
  implements com.zentaria.applapi.EquationContributor, bf
{
  private boolean edge;
  private boolean enabled;
  
  public MassFlowSource(boolean edge, boolean enabled)
  {
    this.edge = edge;
    this.enabled = enabled;
  }
  
  public void b(Appl2Model model, e physics, PhysicsFeature feature)
  {
    LocalSelection selection = feature.selection();
    h potential = model.a(PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0]);
    k massFlow;
    if (this.edge) {
      massFlow = model.a(AcoDB.Var.mdotEdge.name(), feature);
    } else {
      massFlow = model.a(AcoDB.Var.mdotPoint.name(), feature);
    }
    k term = massFlow.e(potential.b());
    // The one-element boolean array carries the enabled flag given to the constructor.
    model.a(term, selection, new boolean[] { this.enabled });
  }
  
  public void c(Appl2Model model, e physics, PhysicsFeature feature) {}
  
  public void a(v properties, e physics) {}
  
  public void b(v properties, e physics) {}
  
  public void c(v properties, e physics) {}
  
  /**
   * Declares the same variable that b reads: mdotEdge when edge is true, mdotPoint otherwise.
   */
  public void d(v properties, e physics)
  {
    if (this.edge) {
      properties.a(AcoDB.Var.mdotEdge);
    } else {
      properties.a(AcoDB.Var.mdotPoint);
    }
  }
  
  public void e(v properties, e physics) {}
}
