/*
 * Builds the velocity-potential equation contribution for a feature, registers its inputs and sets
 * a default for the mean flow V. b goes through each dimension from model.k() and picks either a
 * transient expression or a non-transient one that uses the time factor ApiVar.i. For reduced
 * geometries the non-transient expression gains out-of-plane terms with ikz, and for axisymmetric
 * physics a term from m. a registers V, c_mf and rho for the feature, d controls how V is shown,
 * and the resource list names rho and c_mf.
 */
package com.zentaria.solid.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.as;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class VelocityPotentialEquation
  implements com.zentaria.applapi.EquationContributor, as, com.zentaria.applapi.VariableContribution
{
  public void b(Appl2Model model, e physics, PhysicsFeature feature)
  {
    h potential = model.a(PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0]);
    k meanFlow = model.a(AcoDB.Var.V);
    k density = model.a(AcoDB.Var.rho);
    k soundSpeed = model.a(AcoDB.Var.c_mf);
    ap[] dims;
    int count = (dims = model.k()).length;
    for (int i = 0; i < count; i++)
    {
      ap dim = dims[i];
      // outOfPlane stays the literal 0 unless the reduced-geometry branch replaces it, so it can
      // be combined into weak on every non-transient path.
      k outOfPlane = new k("0");
      k weak;
      // The transient expression is built from potential.g(dim) and potential.d(dim) alone and has
      // no ikz or m terms.
      if (model.a(new AnalysisID[] { ComAnalysisID.Transient }))
      {
        k convective = potential.g(dim).c(meanFlow.l(potential.d(dim)));
        weak = density.g(soundSpeed.g("2")).e(convective.g(dim));
        weak = weak.e(potential.b());
        weak = weak.c(density.e(potential.d(dim)).d(density.g(soundSpeed.g("2")).e(convective).e(meanFlow)).l(potential.b().d(dim)));
      }
      else
      {
        k timeFactor = model.a(VariableDB.ApiVar.i);
        k gradient = potential.d(dim);
        k testGradient = potential.b().d(dim);
        k convective = timeFactor.e(potential).c(meanFlow.l(gradient));
        AcoDB.Var ikzVar = AcoDB.Var.ikz;
        // Reduced geometry: add the out-of-plane wave number terms
        if (physics.getSDimMax() < physics.getNSDims())
        {
          // Here the gradients come from potential.a(dim) instead of d(dim), meanFlow is rebound
          // to Vt, and Vn enters the convective part together with ikz.
          gradient = potential.a(dim);
          testGradient = potential.b().a(dim);
          k ikz = model.a(ikzVar);
          meanFlow = model.a(AcoDB.Var.Vt);
          k normalFlow = model.a(AcoDB.Var.Vn);
          convective = timeFactor.e(potential).c(meanFlow.l(gradient)).c(normalFlow.e(ikz.e(potential).m()));
          outOfPlane = ikz.m().g("2").e(potential).e(potential.b()).e(density).m();
          outOfPlane = outOfPlane.d(density.g(soundSpeed.g("2")).e(convective).e(normalFlow.e(ikz).e(potential.b())));
        }
        else if (((physics.getSDimMax() == 1) && (physics.isAxisymmetric())) || ((!physics.isAxisymmetric()) && (physics.getSDimMax() == 2)))
        {
          k ikz = model.a(ikzVar);
          // The results of these calls on gradient and testGradient with indices 2 and 0 are not
          // kept, so the lines act only by changing those objects; convective is rebuilt
          // afterwards from the changed gradient.
          gradient.f(new int[] { 2 }).a().a(ikz.e(potential).m().f(new int[] { 0 }));
          testGradient.f(new int[] { 2 }).a().a(ikz.e(potential.b()).f(new int[] { 0 }));
          convective = timeFactor.e(potential).c(meanFlow.l(gradient));
        }
        weak = density.g(soundSpeed.g("2")).e(timeFactor).e(convective).e(potential.b());
        weak = outOfPlane.c(weak.c(density.e(gradient).d(density.g(soundSpeed.g("2")).e(convective).e(meanFlow)).l(testGradient)));
        // The m term with dim's radial axis is added on top of whichever branch ran above.
        if (physics.isAxisymmetric())
        {
          k azimuthalMode = model.a(AcoDB.Var.m);
          weak = weak.c(azimuthalMode.f(dim.getRadialAxis()).g("2").e(potential).e(potential.b()).e(density));
        }
      }
      // Each dimension's expression is attached to the whole feature selection.
      model.a(weak, feature.selection(), dim);
    }
  }
  
  public void c(Appl2Model model, e physics, PhysicsFeature feature) {}
  
  public void a(Appl2Model model, e physics, PhysicsFeature feature)
  {
    // All three registrations share the VariableInfo from model.f(); c_mf and rho go through ae.a,
    // while V is registered by name.
    model.a(AcoDB.Var.V.name(), feature, model.f());
    model.a(ae.a(feature, AcoDB.Var.c_mf), feature, model.f());
    model.a(ae.a(feature, AcoDB.Var.rho), feature, model.f());
  }
  
  public void a(v properties, e physics) {}
  
  public void b(v properties, e physics)
  {
    // V defaults to three string zeros whatever the number of space dimensions.
    properties.b(AcoDB.Var.V.name(), new String[] { "0", "0", "0" });
  }
  
  public void c(v properties, e physics) {}
  
  public void d(v properties, e physics)
  {
    // Full display of V is on only for 2 space dimensions without axisymmetry or 1 with
    // axisymmetry; 3 space dimensions gives false.
    properties.a(AcoDB.Var.V).setShowFull(((physics.getNSDims() == 2) && (!physics.isAxisymmetric())) || ((physics.getNSDims() == 1) && (physics.isAxisymmetric())));
  }
  
  public void e(v properties, e physics) {}
  
  /**
   * Both resources are created with an empty ResourceDataBase array.
   */
  public com.zentaria.applapi.util.k[] a()
  {
    com.zentaria.applapi.util.k densityResource = new com.zentaria.applapi.util.k(AcoDB.Var.rho, new ResourceDataBase[0]);
    com.zentaria.applapi.util.k soundSpeedResource = new com.zentaria.applapi.util.k(AcoDB.Var.c_mf, new ResourceDataBase[0]);
    return new com.zentaria.applapi.util.k[] { densityResource, soundSpeedResource };
  }
}
