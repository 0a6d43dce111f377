package com.zentaria.solid.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.util.n;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class IntensityOutputs
  implements com.zentaria.applapi.VariableContribution
{
  public void a(Appl2Model model, e physics, PhysicsFeature feature)
  {
    h potential = model.a(PhysicalQuantityID.VELOCITYPOTENTIAL, new String[0]);
    k density = model.a(AcoDB.Var.rho);
    k meanFlow = model.a(AcoDB.Var.V);
    k soundSpeed = model.a(AcoDB.Var.c_mf);
    k pressure = model.a(AcoDB.Var.p);
    k velocity = null;
    VariableInfo info = model.f();
    ap[] dims;
    int count = (dims = model.k()).length;
    for (int i = 0; i < count; i++)
    {
      ap dim = dims[i];
      k gradient = potential.d(dim);
      // When the physics' maximum space dimension is below its number of space dimensions, the
      // expression from potential.d(dim) is replaced by one built from model.j().
      if (physics.getSDimMax() < physics.getNSDims()) {
        gradient = potential.a(model.j());
      }
      velocity = model.a(AcoDB.Var.v, gradient, feature.selection(), dim, info);
    }
    model.a(AcoDB.Var.v_inst, velocity.h("real").n(), feature.selection(), new Appl2Model.VarAssign[0]);
    // The Transient check splits the outputs, so a transient study gets only v and v_inst and none
    // of the ones below.
    if (!model.a(new AnalysisID[] { ComAnalysisID.Transient }))
    {
      model.a(AcoDB.Var.v_rms, velocity.q(), feature.selection(), new Appl2Model.VarAssign[0]);
      k reference = model.a(AcoDB.Var.pref_SPL);
      // Lp takes log10 of pressure, its conj, the literal 0.5 and pref_SPL with the literal 2, and
      // then applies the literal 10 to the result.
      k level = n.a("log10", new k[] { pressure.e(pressure.h("conj")).e("0.5").g(reference.g("2")) }).e("10");
      model.a(AcoDB.Var.Lp, level, feature.selection(), new Appl2Model.VarAssign[0]);
      k intensity = n.a("real", new k[] { pressure.g(density).c(meanFlow.l(velocity)).e(n.a("conj", new k[] { velocity.e(density).c(pressure.e(meanFlow).g(soundSpeed.g("2"))) })).f("2") });
      model.a(AcoDB.Var.I, intensity, feature.selection(), new Appl2Model.VarAssign[0]);
      k instantaneous = n.a("real", new k[] { pressure.g(density).c(meanFlow.l(velocity)) });
      instantaneous = instantaneous.e(n.a("real", new k[] { velocity.e(density).c(pressure.e(meanFlow).g(soundSpeed.g("2"))) }));
      model.a(AcoDB.Var.I, intensity, feature.selection(), new Appl2Model.VarAssign[0]);
      model.a(AcoDB.Var.I_inst, instantaneous.n(), feature.selection(), new Appl2Model.VarAssign[0]);
    }
  }
}
