/*
 * Computes mass-related quantities for a rigid connector feature from a material density and the
 * user parameter d. a(...) forms E from the density and d, then applies the operator from
 * RigidConnector.createIntegralOperator through h to give mt. It builds xm from eye3, E and mt
 * with the same operator, and defines Iz from xm unless IgnoreRotationalInertia is set, in which
 * case Iz is the constant 0. a() requests one density property and getItems() wraps it as a
 * PropertyItem; d(...) declares d and the boolean flag, which b(...) pairs with 1 and 0.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.as;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.util.PropertyItem;
import com.zentaria.applapi.util.ae;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.BooleanSpec;
import com.zentaria.nativeutil.properties.IAnnotation;
import com.zentaria.solid.util.SolidDB;

import java.util.ArrayList;

public class RigidConnectorInertia implements as, bf, com.zentaria.applapi.l {
  public void a(Appl2Model m, com.zentaria.applapi.e directive, PhysicsFeature inertiafeature)
  {
    // Retrieve the material density
    com.zentaria.applapi.variables.k density = m.a(ae.a(inertiafeature, SolidDB.Var.rho), inertiafeature, m.f());
    // The connector is the grandparent container of the inertia feature.
    PhysicsFeature connectorfeature = (PhysicsFeature) inertiafeature.getContainer().getContainer();
    // Both tags go into the scope, so connector rc1 with feature in1 gives _rc1_in1, and each
    // inertia feature under one connector gets its own names.
    String scope = "_" + connectorfeature.tag() + "_" + inertiafeature.tag();
  
    //mass
    com.zentaria.applapi.variables.k E = density.e(m.a(SolidDB.Var.d.name(), scope, inertiafeature, new VariableInfo[] {m.f()}));
    
    com.zentaria.applapi.variables.k eye3 = com.zentaria.applapi.util.n.a(directive.getSDim(FrameType.material), false);
    // This one operator string is applied through h to mt, xm and Iz alike.
    String integration_str = RigidConnector.createIntegralOperator(m, directive, inertiafeature);
    
    //Set up temporary vi for xm/ mt calc
    VariableInfo temporary_vi = m.f().group(SolidDB.Res.RigidConnectorGroup.name() + "/" + ((PhysicsFeature) inertiafeature.getContainer().getContainer()).tag());
    com.zentaria.applapi.variables.k mt = m.a(SolidDB.Var.mt, scope, E.h(integration_str), temporary_vi);
    temporary_vi.description(SolidDB.Var.xm.descr() + "_TAG#(" + inertiafeature.tag() + ")");
    
    ArrayList descr = new ArrayList();
    // One description per material coordinate: with coordinates X and Y, the list holds xm's
    // description plus _x#X and plus _x#Y, giving two entries.
    String[] coordNames; int j = (coordNames = directive.getSDim(FrameType.material).getCoordNames()).length; for (int i = 0; i < j; i++) { String iv = coordNames[i];
      descr.add(SolidDB.Var.xm.descr() + "_x#" + iv); }
    temporary_vi.descriptions((String[]) descr.toArray(new String[descr.size()]));
    
    com.zentaria.applapi.variables.k xm = m.a(SolidDB.Var.xm, scope, eye3.e(E).g(mt).h(integration_str), temporary_vi);
  
    // inertia
    if (inertiafeature.getParamValue(SolidDB.Res.IgnoreRotationalInertia.name()).getInt() == 0) {
        // Runs only when the flag reads 0. Ii comes from eye3.d(xm), is combined with itself
        // through l, weighted by E, and passed through the same operator as mt.
        com.zentaria.applapi.variables.k Ii = eye3.d(xm);
        // This uses the same group as mt and xm but is a new object without the xm descriptions.
        VariableInfo V0_rm = m.f().group(SolidDB.Res.RigidConnectorGroup.name() + "/" + ((PhysicsFeature) inertiafeature.getContainer().getContainer()).tag());
        com.zentaria.applapi.variables.k I_rm = Ii.l(Ii).e(E).h(integration_str);
        
        m.a(SolidDB.Var.Iz, scope, I_rm, V0_rm);
    }
    else {
      // With the flag set, Iz is the constant expression 0 and gets an empty VariableInfo array.
      m.a(SolidDB.Var.Iz, scope, new com.zentaria.applapi.variables.k("0"), m.n(), new VariableInfo[0]);
    }
  }
  
  /**
   * Requests one density quantity with no resource databases; getItems() converts whatever this
   * returns.
   */
  public com.zentaria.applapi.util.k[] a()
  {
    com.zentaria.applapi.util.k density_rq = new com.zentaria.applapi.util.k(PhysicalQuantityID.DENSITY, new ResourceDataBase[0]);
    return new com.zentaria.applapi.util.k[] { density_rq };
  }

  /**
   * The material properties requested in a(), as items of the owning feature's properties.
   */
  public PropertyItem[] getItems()
  {
    // Going through a() keeps the items in step with the requests, one PropertyItem per entry in
    // the same order.
    com.zentaria.applapi.util.k[] requests = a();
    PropertyItem[] items = new PropertyItem[requests.length];
    for (int i = 0; i < requests.length; i++) items[i] = new PropertyItem(requests[i]);
    return items;
  }
  
  /**
   * c, e and a do nothing for this feature.
   */
  public void c(com.zentaria.applapi.v s, com.zentaria.applapi.e directive) {}
  
  public void e(com.zentaria.applapi.v s, com.zentaria.applapi.e directive) {}
  
  public void a(com.zentaria.applapi.v s, com.zentaria.applapi.e directive) {}
  
  public void d(com.zentaria.applapi.v s, com.zentaria.applapi.e directive)
  {
    // Declares d, which b(...) pairs with 1 and which a(...) reads when forming E.
    s.a(SolidDB.Var.d);
    
    // The flag is a BooleanSpec labelled with its description, and a(...) tests it with getInt()
    // == 0.
    s.a(SolidDB.Res.IgnoreRotationalInertia.name(), new BooleanSpec(SolidDB.Res.IgnoreRotationalInertia.descr()))
        .annotate().a(IAnnotation.WidgetType.c).Y();
  }
  
  public void b(com.zentaria.applapi.v s, com.zentaria.applapi.e directive)
  {
    // The value 0 selects the branch in a(...) that computes Iz from xm.
    s.c(SolidDB.Res.IgnoreRotationalInertia.name(), "0");
    s.c(SolidDB.Var.d.name(), "1");
  }
}
