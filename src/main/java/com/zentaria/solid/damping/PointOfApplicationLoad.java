/*
 * Builds the force and moment contributions of a force Ft applied at a point on a rigid connector.
 * a(Appl2Model, ...) finds the connector as the load feature's grandparent container. For every
 * spatial component it forms a force expression and the matching component of an offset-based
 * moment, wraps both in the same side chain, and passes them to m.a against residual entries cdim
 * and cdim + 4. The parameter, type and group overrides match those of PointOfApplicationForce
 * line for line.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.util.ag;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.ParamSpec;
import com.zentaria.solid.util.SolidDB;

import java.util.Vector;

public class PointOfApplicationLoad extends RigidConnector implements bf, com.zentaria.applapi.l {
  public PointOfApplicationLoad()
  { super(false); }
  
  public void a(Appl2Model m, com.zentaria.applapi.e directive, PhysicsFeature loadfeature)
  {
    // The connector is two container levels up; the cast throws ClassCastException if that
    // container is not a PhysicsFeature.
    PhysicsFeature connectorfeature = (PhysicsFeature) loadfeature.getContainer().getContainer();
    // The scope is an underscore plus the connector tag, for example _rc1, and is shared by every
    // force and moment below.
    String scope = "_" + connectorfeature.tag();
    
    // On an empty selection the method returns before createResidualVariables is called, so
    // nothing is created.
    if (connectorfeature.selection().isEmpty())
      return;
    
    // Get the force coordinate names
    String[] forcenames = m.a(SolidDB.Var.Ft.name(), loadfeature).c(directive.getSDim(FrameType.material),0).e(new int[0]); // from param
    
    // Forces use entries 0 to getNSDims() - 1 and moments use entries 4 onward, so with three
    // components the vector needs at least seven entries.
    Vector protected_vars = createResidualVariables(m, directive, loadfeature);
    
    // The offset is combined through k with the spatial force vector once, outside the loop. Each
    // iteration then passes its own index to c.
    com.zentaria.applapi.variables.k p2waa = buildSpatialOffset(m, directive, loadfeature).k(new com.zentaria.applapi.variables.k(directive.getSDim(FrameType.spatial), null, forcenames));
    
    int[] sideorder = getEntityChain(connectorfeature.selection());
    
    for (int cdim = 0; cdim < directive.getNSDims(); cdim++) {
      com.zentaria.applapi.variables.k forceexpr = new com.zentaria.applapi.variables.k(forcenames[cdim]);
      com.zentaria.applapi.variables.k moexpr = p2waa.c(new int[] {cdim});
      // Force and moment are wrapped together, from the last chain entry down to index 1. For
      // chain {4, 6}, both become side(6, expr) and entry 4 is not used.
      for (int k = sideorder.length - 1; k > 0; k--) {
      	forceexpr = com.zentaria.applapi.util.n.a("side", new com.zentaria.applapi.variables.k[] {new com.zentaria.applapi.variables.k(String.valueOf(sideorder[k])), forceexpr});
      	moexpr = com.zentaria.applapi.util.n.a("side", new com.zentaria.applapi.variables.k[] {new com.zentaria.applapi.variables.k(String.valueOf(sideorder[k])), moexpr});
      }
      // Separate VariableInfo objects keep the force unit N apart from the moment unit N*m.
      VariableInfo forcevi = m.f().doPlot(false).unit("N").add(true).rightHandSide(true);
      VariableInfo momentvi = m.f().doPlot(false).unit("N*m").add(true).rightHandSide(true);
      m.a((VariableDataBase) protected_vars.get(cdim), scope, forceexpr, m.n(), new VariableInfo[] {forcevi});
      // The moment of component cdim goes to entry cdim + 4, so component 2 goes to entry 6 and
      // entry 3 is left untouched.
      m.a((VariableDataBase) protected_vars.get(cdim + 4), scope, moexpr, m.n(), new VariableInfo[] {momentvi});
    }
  }
  
  /**
   * Declares Ft with spatial labels, the type under the group's description, and xpa with a symbol
   * such as X_p built from the first material coordinate.
   */
  @Override
  public void d(com.zentaria.applapi.v s, com.zentaria.applapi.e directive)
  {
    ParamSpec paramSpec1 = s.a(SolidDB.Var.Ft);
    paramSpec1.setCoordLabelProvider(new ag(FrameType.spatial));
    
    s.a(SolidDB.Res.PointOfApplicationType.name(), SolidDB.Res.PointOfApplicationGroup.descr());
    
    ParamSpec paramSpec3 = s.a(SolidDB.Var.xpa);
    paramSpec3.setSymbol(directive.getSDim(FrameType.material).getCoordNames()[0] + "_p");
    paramSpec3.setCoordLabelProvider(new ag(FrameType.material));        
  }
  
  @Override
  public void e(com.zentaria.applapi.v s, com.zentaria.applapi.e directive)
  {
    // Row one names xc and aq, and row two gives their descriptions in the same column order.
    s.b(SolidDB.Res.PointOfApplicationType.name(), new String[][] { {
        SolidDB.Var.xc.name(), VariableDB.ApiRes.aq.name()
      }, {
        SolidDB.Var.xc.descr(), VariableDB.ApiRes.aq.descr()
      }, });
  }
  
  @Override
  public void b(com.zentaria.applapi.v s, com.zentaria.applapi.e directive)
  {
    // Pairs the type with xc, the first column of the table in e(...).
    s.c(SolidDB.Res.PointOfApplicationType.name(), SolidDB.Var.xc.name());
  }
  
  @Override
  public void c(com.zentaria.applapi.v s1, com.zentaria.applapi.e directive2)
  {
    // Only xpa is listed under the group.
    s1.a(SolidDB.Res.PointOfApplicationGroup.name(), new String[] {
      SolidDB.Var.xpa.name()
    });
  }
  
  @Override
  public void a(com.zentaria.applapi.v s1, com.zentaria.applapi.e directive2)
  {
    // Links the group to the type with aq alone, passing false as the final argument.
    s1.a(SolidDB.Res.PointOfApplicationGroup.name(), SolidDB.Res.PointOfApplicationType.name(), new String[] {VariableDB.ApiRes.aq.name()}, false);
  }
}
