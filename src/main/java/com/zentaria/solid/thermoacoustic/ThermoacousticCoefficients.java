/*
 * In a, sets up a thermoacoustic feature's coefficients and reference state. It registers mu, muB,
 * kcond, PhysicsDB.Var.j and rho0, reads T0 and p0 from the feature's temperature and pressure
 * inputs, and derives rho and beta0 from them. b reads those variables back by name and, for each
 * dimension of model.k(), adds three contributions: one built on velocity.b(), one on pressure.b()
 * and one on temperature.b().
 */
package com.zentaria.solid.thermoacoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.p;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.util.n;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.ThermoDB;
import com.zentaria.solid.util.ThermoPressure;

public class ThermoacousticCoefficients
  implements ad, l
{
  public void a(Appl2Model model, e physics, PhysicsFeature feature)
  {
    // Plotting is switched off on model.f() before info is taken from it; info is then used when
    // registering T0, p0, rho and beta0.
    model.f().doPlot(false);
    VariableInfo info = model.f();
    model.a(AcoDB.Var.mu, feature, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
    model.a(AcoDB.Var.muB, feature, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
    model.a(ThermoDB.Var.kcond, feature, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
    model.b(PhysicsDB.Var.j, feature, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
    k density0 = model.a(ThermoDB.Var.rho0, feature, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
    h pressure = ThermoPressure.getThermoPressure(model, physics);
    h temperature = model.a(PhysicalQuantityID.TEMPERATURE, new String[0]);
    k temperature0 = model.a(ae.a(feature, PhysicalQuantityID.TEMPERATURE), feature);
    // T0 is read from the feature's temperature input and then registered, and the returned
    // expression replaces the local; p0 follows the same pattern.
    temperature0 = model.a(ThermoDB.Var.T0, temperature0, feature.selection(), info);
    k pressure0 = model.a(ae.a(feature, PhysicalQuantityID.PRESSURE), feature);
    pressure0 = model.a(ThermoDB.Var.p0, pressure0, feature.selection(), info);
    // When the rho0 parameter equals the ApiRes.m name, T0 and p0 are rebuilt from the source
    // given by ae.d(feature). This happens after both are registered, so the replacements reach
    // only the rho and beta0 expressions below.
    if (feature.getParamValue(ThermoDB.Var.rho0.matName()).get().equals(VariableDB.ApiRes.m.name()))
    {
      VariableDataBase base = new com.zentaria.applapi.variables.a(PhysicalQuantityID.TEMPERATURE);
      p source = new p(ae.d(feature));
      temperature0 = new k(source, base.name());
      base = new com.zentaria.applapi.variables.a(PhysicalQuantityID.PRESSURE);
      pressure0 = new k(source, base.name());
    }
    k density = new k("0");
    k expansion = new k("0");
    // With resource r active, rho uses pressure with p0 and temperature with T0, and beta0 comes
    // from T0.y(). Otherwise, if T0 is not null, rho and beta0 are built from rho0.i(T0), and the
    // pressure part is added only when p0 is not null. If neither case holds, both stay the
    // literal 0.
    if (feature.isActive(PhysicsDB.Res.r.name()))
    {
      density = density0.e(pressure.g(pressure0).d(temperature.g(temperature0)));
      expansion = temperature0.y();
    }
    else if (temperature0 != null)
    {
      expansion = density0.i(temperature0).m().g(density0);
      density = temperature.e(density0.i(temperature0));
      if (pressure0 != null) {
        density = density.c(pressure.e(density0.i(pressure0)));
      }
    }
    model.a(AcoDB.Var.rho, density, feature.selection(), info);
    model.a(ThermoDB.Var.beta0, expansion, feature.selection(), info);
  }
  
  public void b(Appl2Model model, e physics, PhysicsFeature feature)
  {
    feature.selection();
    h pressure = ThermoPressure.getThermoPressure(model, physics);
    h velocity = model.a(PhysicalQuantityID.VELOCITY, new String[0]);
    h temperature = model.a(PhysicalQuantityID.TEMPERATURE, new String[0]);
    k viscosity = model.a(AcoDB.Var.mu);
    k bulkViscosity = model.a(AcoDB.Var.muB);
    k density0 = model.a(ThermoDB.Var.rho0);
    k conductivity = model.a(ThermoDB.Var.kcond);
    k density = model.a(AcoDB.Var.rho);
    k temperature0 = model.a(ThermoDB.Var.T0);
    k expansion = model.a(ThermoDB.Var.beta0);
    k heatCapacity = model.a(PhysicsDB.Var.j);
    k zero = new k("0");
    k timeFactor = model.a(VariableDB.ApiVar.i);
    for (ap dim : model.k())
    {
      // A new identity expression is built for each dimension from n.a(3, dim), and both the
      // velocity and the pressure terms use it.
      k identity = n.a(3, new ap[] { dim });
      k divergence = velocity.e(dim);
      k inertia = timeFactor.e(density0).e(velocity).l(velocity.b()).m();
      k continuity = timeFactor.e(density).c(density0.e(divergence)).m().e(pressure.b());
      k energy = conductivity.m().e(temperature.d(dim).l(temperature.b().d(dim))).c(timeFactor.e(expansion.e(temperature0).e(pressure).d(density0.e(heatCapacity).e(temperature))).l(temperature.b()))
        .c(zero.e(temperature.b()));
      k velocityGradient = velocity.d(dim);
      k velocityDivergence = velocity.e(dim);
      // All three expressions go through g(timeFactor) as their last step before being attached to
      // the feature selection.
      model.a(viscosity.e(velocityGradient.c(velocityGradient.s())).m().c(viscosity.e("2/3").d(bulkViscosity).e(velocityDivergence).e(identity)).c(pressure.e(identity)).f(velocity.b().d(dim)).c(inertia)
        .g(timeFactor), feature.selection(), dim);
      model.a(continuity.g(timeFactor), feature.selection(), dim);
      model.a(energy.g(timeFactor), feature.selection(), dim);
    }
  }
  
  public void c(Appl2Model model, e physics, PhysicsFeature feature) {}
}
