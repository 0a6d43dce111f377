/*
 * Builds the force and moment that a point-of-application load puts on a rigid connector.
 * a(Appl2Model, ...) finds the connector as the load feature's grandparent container and turns
 * each spatial component of Ft into a side-wrapped expression. It builds one more expression for
 * the moment and passes each one to m.a against the entries returned by createResidualVariables.
 * The other overrides declare Ft and xpa and the point-of-application type and group, all keyed on
 * SolidDB names; a(...) reads Ft by the same name that d(...) passes to s.a.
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

public class PointOfApplicationForce extends ForceLoadBase implements bf, com.zentaria.applapi.l {
  public PointOfApplicationForce()
  { super(false); }
  
  @Override
  public void a(Appl2Model m, com.zentaria.applapi.e directive, PhysicsFeature loadfeature)
  {
    // The connector sits two container levels above the load feature. The cast throws
    // ClassCastException if that grandparent is not a PhysicsFeature.
    PhysicsFeature connectorfeature = (PhysicsFeature) loadfeature.getContainer().getContainer();
    // An underscore before the connector tag gives the scope shared by every expression below; for
    // example, tag rc1 gives _rc1.
    String scope = "_" + connectorfeature.tag();
    
    // With nothing selected there is no entity chain to wrap, so no contribution is made.
    if (connectorfeature.selection().isEmpty())
      return;
    
    // These are Ft's component names in the material frame's dimension, and the loop below indexes
    // them by cdim up to getNSDims() - 1.
    String[] forcenames = m.a(SolidDB.Var.Ft.name(), loadfeature).c(directive.getSDim(FrameType.material),0).e(new int[0]); // from param
    
    // Entries 0 to getNSDims() - 1 receive the force components and entry 3 receives the moment,
    // so the vector needs at least four entries.
    Vector protected_vars = createResidualVariables(m, directive, loadfeature);
    
    int[] sideorder = getEntityChain(connectorfeature.selection());
    
    for (int cdim = 0; cdim < directive.getNSDims(); cdim++) {
      com.zentaria.applapi.variables.k forceexpr = new com.zentaria.applapi.variables.k(forcenames[cdim]);
      //Create an expression of the form side(1, side(2, side(3, forceexpr)))
      for (int k = sideorder.length - 1; k > 0; k--) {
      	// Going from the last index down to 1 makes the last entity innermost, and index 0 is
      	// never wrapped. For sideorder {5, 7, 9}, k=2 gives side(9, F) and k=1 gives side(7,
      	// side(9, F)). A chain of length 0 or 1 leaves the bare component name.
      	forceexpr = com.zentaria.applapi.util.n.a("side", new com.zentaria.applapi.variables.k[] {new com.zentaria.applapi.variables.k(String.valueOf(sideorder[k])), forceexpr});
      }
      // Each component gets its own VariableInfo with unit N.
      VariableInfo forcevi = m.f().doPlot(false).unit("N").add(true).rightHandSide(true);
      // Component cdim is paired with the residual entry of the same index.
      m.a((VariableDataBase) protected_vars.get(cdim), scope, forceexpr, m.n(), new VariableInfo[] {forcevi});
    }
  
    //Moment
    com.zentaria.applapi.variables.k p2waa = new com.zentaria.applapi.variables.k(directive.getSDim(FrameType.spatial), null, forcenames);
    // The offset from buildSpatialOffset is combined through k with p2waa, a spatial-frame vector
    // of all force names. The result then gets the same side wrapping as the forces.
    com.zentaria.applapi.variables.k moexpr = buildSpatialOffset(m, directive, loadfeature).k(p2waa);
    for (int k = sideorder.length - 1; k > 0; k--) {
    	moexpr = com.zentaria.applapi.util.n.a("side", new com.zentaria.applapi.variables.k[] {new com.zentaria.applapi.variables.k(String.valueOf(sideorder[k])), moexpr});
    }
    // Unit N*m sets the moment's VariableInfo apart from the force ones.
    VariableInfo momentvi = m.f().doPlot(false).unit("N*m").add(true).rightHandSide(true);
    // Only the z component of the moment is used
    m.a((VariableDataBase) protected_vars.get(3), scope, moexpr.c(new int[] {2}), m.n(), new VariableInfo[] {momentvi});
  }
  
  /**
   * Declares Ft with spatial-frame coordinate labels, the point-of-application type under the
   * group's description, and xpa with material-frame labels.
   */
  @Override
  public void d(com.zentaria.applapi.v s, com.zentaria.applapi.e directive2)
  {
    ParamSpec paramSpec1 = s.a(SolidDB.Var.Ft);
    paramSpec1.setCoordLabelProvider(new ag(FrameType.spatial));
    
    s.a(SolidDB.Res.PointOfApplicationType.name(), SolidDB.Res.PointOfApplicationGroup.descr());
    
    ParamSpec paramSpec3 = s.a(SolidDB.Var.xpa);
    // The symbol is the first material coordinate name plus _p, so X becomes X_p. An empty
    // coordinate array would throw ArrayIndexOutOfBoundsException here.
    paramSpec3.setSymbol(directive2.getSDim(FrameType.material).getCoordNames()[0] + "_p");
    paramSpec3.setCoordLabelProvider(new ag(FrameType.material));
  }
  
  @Override
  public void e(com.zentaria.applapi.v s1, com.zentaria.applapi.e directive2)
  {
    // The first row holds the names of xc and aq and the second row their descriptions, in the
    // same column order.
    s1.b(SolidDB.Res.PointOfApplicationType.name(), new String[][] {
      {SolidDB.Var.xc.name(), VariableDB.ApiRes.aq.name()}, 
      {SolidDB.Var.xc.descr(), VariableDB.ApiRes.aq.descr()}, 
      });
  }
  
  @Override
  public void b(com.zentaria.applapi.v s1, com.zentaria.applapi.e directive2)
  {
    // Pairs the type with xc, the first column of the table given in e(...).
    s1.c(SolidDB.Res.PointOfApplicationType.name(), SolidDB.Var.xc.name());
  }
  
  @Override
  public void c(com.zentaria.applapi.v s1, com.zentaria.applapi.e directive2)
  {
    // Lists xpa, the parameter declared in d(...), under the group name.
    s1.a(SolidDB.Res.PointOfApplicationGroup.name(), new String[] {
      SolidDB.Var.xpa.name()
    });
  }
  
  @Override
  public void a(com.zentaria.applapi.v s1, com.zentaria.applapi.e directive2)
  {
    // Links the group to the type with aq as the only listed name, passing false as the final
    // argument.
    s1.a(SolidDB.Res.PointOfApplicationGroup.name(), SolidDB.Res.PointOfApplicationType.name(), new String[] {
      VariableDB.ApiRes.aq.name(), 
      }, false);
  }
}
