/*
 * Computes mass-related quantities of a rigid connector's mass feature from density alone. a(...)
 * returns at once for an empty selection and otherwise integrates the density through h into mt,
 * using the operator from RigidConnector.createIntegralOperator. It builds xm from eye3, the
 * density and mt, and defines mi either from an expression in xm or, when IgnoreRotationalInertia
 * is set, from n.a over two copies of the material dimension. Unlike RigidConnectorInertia it has
 * no d parameter; d(...) declares only the boolean flag and b(...) pairs it with 0.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.as;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.util.ap;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.BooleanSpec;
import com.zentaria.nativeutil.properties.IAnnotation;
import com.zentaria.solid.util.SolidDB;

import java.util.ArrayList;

public class RigidConnectorMass implements as, bf, com.zentaria.applapi.l {
  public void a(Appl2Model m, com.zentaria.applapi.e directive, PhysicsFeature massfeature)
  {
    // With no selection nothing is read or defined.
    if (massfeature.selection().isEmpty()) {
      return;
    }
    
    // Retrieve the material density
    com.zentaria.applapi.variables.k density = m.a(ae.a(massfeature, SolidDB.Var.rho), massfeature, m.f());
    // The connector is the mass feature's grandparent container, and the cast assumes a
    // PhysicsFeature.
    PhysicsFeature connectorfeature = (PhysicsFeature) massfeature.getContainer().getContainer();
    // The scope joins the connector and feature tags, for example _rc1_m1.
    String scope = "_" + connectorfeature.tag() + "_" + massfeature.tag();
  
    //mass
    String integration_str = RigidConnector.createIntegralOperator(m, directive, massfeature);
  
    // The group is RigidConnectorGroup's name, a slash and the connector tag; one object serves
    // both mt and xm.
    VariableInfo temporary_vi = m.f().group(SolidDB.Res.RigidConnectorGroup.name() + "/" + ((PhysicsFeature) massfeature.getContainer().getContainer()).tag());
    // The density goes through h directly, with no d factor as in RigidConnectorInertia.
    com.zentaria.applapi.variables.k mt = m.a(SolidDB.Var.mt, scope, density.h(integration_str), temporary_vi);
    temporary_vi.description(SolidDB.Var.xm.descr() + "_TAG#(" + massfeature.tag() + ")");
    
    ArrayList descr = new ArrayList();
    // One description per material coordinate, so coordinates X, Y and Z give three entries ending
    // _x#X, _x#Y and _x#Z.
    String[] coordNames; int j = (coordNames = directive.getSDim(FrameType.material).getCoordNames()).length; for (int i = 0; i < j; i++) { String iv = coordNames[i];
      descr.add(SolidDB.Var.xm.descr() + "_x#" + iv); }
    temporary_vi.descriptions((String[]) descr.toArray(new String[descr.size()]));
    
    com.zentaria.applapi.variables.k eye3 = com.zentaria.applapi.util.n.a(directive.getSDim(FrameType.material), false);

    com.zentaria.applapi.variables.k xm = m.a(SolidDB.Var.xm, scope, eye3.e(density).g(mt).h(integration_str), temporary_vi);

    if (massfeature.getParamValue(SolidDB.Res.IgnoreRotationalInertia.name()).getInt() == 0) {
    	// Runs when the flag reads 0. Ii from eye3 and xm is combined with itself through l, times
    	// a factor from n.a(3, material dimension), then through d with Ii.e(Ii.s()), and finally
    	// weighted by density and passed through h.
    	com.zentaria.applapi.variables.k Ii = eye3.d(xm);
    	VariableInfo V0_rm = m.f().group(SolidDB.Res.RigidConnectorGroup.name() + "/" + ((PhysicsFeature) massfeature.getContainer().getContainer()).tag());
    	com.zentaria.applapi.variables.k I_rm = Ii.l(Ii).
    				e(com.zentaria.applapi.util.n.a(3, new ap[] { directive.getSDim(FrameType.material)})).
    				d(Ii.e(Ii.s())).
    				e(density).
    				h(integration_str);
    	// mi is grouped like mt and xm.
    	m.a(SolidDB.Var.mi, scope, I_rm, V0_rm);
    }
    else {
    	// With the flag set, mi gets n.a over two material dimensions and an empty VariableInfo
    	// array.
    	m.a(SolidDB.Var.mi, scope,com.zentaria.applapi.util.n.a(new ap[] { directive.getSDim(FrameType.material), directive.getSDim(FrameType.material)}), m.n(), new VariableInfo[0]);
    }
  }

  public com.zentaria.applapi.util.k[] a()
  {
    // One density request with no resource databases.
    com.zentaria.applapi.util.k density_rq = new com.zentaria.applapi.util.k(PhysicalQuantityID.DENSITY, new ResourceDataBase[0]);
    return new com.zentaria.applapi.util.k[] { density_rq };
  }
  
  /**
   * c, e and a are empty for this feature.
   */
  public void c(com.zentaria.applapi.v s, com.zentaria.applapi.e directive) {}
  public void e(com.zentaria.applapi.v s, com.zentaria.applapi.e directive) {}
  public void b(com.zentaria.applapi.v s, com.zentaria.applapi.e directive) {
    // The value 0 selects the branch that computes mi from xm.
    s.c(SolidDB.Res.IgnoreRotationalInertia.name(), "0");
  }
  public void a(com.zentaria.applapi.v s, com.zentaria.applapi.e directive) {}
  
  public void d(com.zentaria.applapi.v s, com.zentaria.applapi.e directive)
  {
    // The flag is a BooleanSpec labelled with its description, and a(...) compares its getInt()
    // with 0.
    s.a(SolidDB.Res.IgnoreRotationalInertia.name(), new BooleanSpec(SolidDB.Res.IgnoreRotationalInertia.descr()))
        .annotate().a(IAnnotation.WidgetType.c).Y();
  }
}
