/*
 * Registers output variables on a feature's selection from the pressure returned by
 * ThermoPressure.getThermoPressure, the velocity field and the temperature field. The p_t
 * expression it registers first is reused for Lp and absp, and v_inst and v_rms come from
 * velocity. Outside transient studies it adds Lp and three dissipation outputs: diss_therm from
 * kcond, T0 and the temperature gradient; diss_visc from mu, muB and the velocity gradient and
 * divergence; and diss_tot from both. Each dissipation expression goes through h("ppr") before it
 * is registered.
 */
package com.zentaria.solid.thermoacoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.util.n;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.ThermoDB;
import com.zentaria.solid.util.ThermoPressure;

public class AcousticOutputs
  implements l
{
  public void a(Appl2Model model, e physics, PhysicsFeature feature)
  {
    LocalSelection selection = feature.selection();
    // The expression returned by registering p_t is what Lp and absp are built from below.
    k totalPressure = model.a(AcoDB.Var.p_t, ThermoPressure.getThermoPressure(model, physics), selection, new Appl2Model.VarAssign[0]);
    h velocity = model.a(PhysicalQuantityID.VELOCITY, new String[0]);
    model.a(AcoDB.Var.v_inst, velocity.h("real").n(), feature.selection(), new Appl2Model.VarAssign[0]);
    model.a(AcoDB.Var.v_rms, velocity.q(), selection, new Appl2Model.VarAssign[0]);
    if (!model.a(new AnalysisID[] { ComAnalysisID.Transient }))
    {
      k reference = model.a(AcoDB.Var.pref_SPL);
      k level = n.a("log10", new k[] { totalPressure.e(totalPressure.h("conj")).e("0.5").g(reference.g("2")) }).e("10");
      model.a(AcoDB.Var.Lp, level, feature.selection(), new Appl2Model.VarAssign[0]);
    }
    // absp sits between the two Transient checks, so it is registered in every study type.
    model.a(AcoDB.Var.absp, totalPressure.p(), selection, new Appl2Model.VarAssign[0]);
    // Dissipation outputs are only defined outside transient studies
    if (!model.a(new AnalysisID[] { ComAnalysisID.Transient }))
    {
      ap sDim = physics.getSDim(model.i());
      k conductivity = model.a(ThermoDB.Var.kcond);
      k temperature0 = model.a(ThermoDB.Var.T0);
      k temperatureGradient = model.a(PhysicalQuantityID.TEMPERATURE, new String[0]).d(sDim);
      k thermal = new k("0.5").e(conductivity).g(temperature0).e(temperatureGradient.l(temperatureGradient.h("conj")));
      model.a(AcoDB.Var.diss_therm, thermal.h("ppr"), selection, new Appl2Model.VarAssign[0]);
      k viscosity = model.a(AcoDB.Var.mu);
      k bulkViscosity = model.a(AcoDB.Var.muB);
      k velocityGradient = velocity.d(sDim);
      k divergence = velocity.e(sDim);
      // strain is built from the velocity gradient, its s() form, the divergence with the literal
      // 2/3, and n.a(3, sDim).
      k strain = velocityGradient.c(velocityGradient.s()).d(divergence.e("2/3").l(n.a(3, new ap[] { sDim })));
      k viscous = new k("0.5").e(viscosity.f("2").e(strain.f(strain.h("conj"))).c(bulkViscosity.e(divergence.e(divergence.h("conj")))));
      model.a(AcoDB.Var.diss_visc, viscous.h("ppr"), selection, new Appl2Model.VarAssign[0]);
      // total is built from the viscous and thermal expressions before ppr, so ppr is applied once
      // to their combination.
      k total = viscous.c(thermal);
      model.a(AcoDB.Var.diss_tot, total.h("ppr"), selection, new Appl2Model.VarAssign[0]);
    }
  }
}
