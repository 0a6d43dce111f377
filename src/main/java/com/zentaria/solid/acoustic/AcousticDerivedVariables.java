/*
 * Builds quantities derived from the total pressure p_t on the feature's selection. These are
 * optional viscous and thermal dissipation densities, per-axis acceleration and, outside transient
 * analyses, velocity, intensity, rms values and decibel levels. Everything is assembled as
 * symbolic Expression objects and registered through model.define or model.defineComponent, so
 * nothing is evaluated here. The transient check picks between time-derivative forms and harmonic
 * forms that use omega and iomega. The per-axis loop defines the velocity components v, which the
 * later v_rms definition reads back by name, so the loop must run first.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.AcousticsUtil;
import com.zentaria.solid.util.ThermoDB;
import com.zentaria.util.license.LicenseChecker;
import com.zentaria.util.license.LicenseType;

public class AcousticDerivedVariables
  implements VariableDefiner
{
  public void defineVariables(Appl2Model model, ApplContext context, PhysicsFeature feature)
  {
    Expression totalPressure = model.variable(AcoDB.Var.p_t);
    Expression dipole = model.variable(AcoDB.Var.q);
    com.zentaria.applapi.variables.k density = AcousticsUtil.getDensityVariable(model, feature);
    com.zentaria.applapi.variables.k pressure = AcousticsUtil.getPressureVariable(model, context, feature);
    if (model.isAnalysis(new AnalysisID[] { ComAnalysisID.Transient })) {
      // In transient analyses the loss term is folded into q here, so the acceleration below
      // carries it; other analyses use q unchanged.
      dipole = dipole.plus(AcousticsUtil.getLossTerm(model, context, feature));
    }

    // The dissipation variables are defined only when at least one of the three loss models is
    // active; otherwise diss_visc, diss_therm and diss_tot are not defined for this selection.
    if ((feature.isActive(AcoDB.Res.Viscous.name())) || (feature.isActive(AcoDB.Res.Viscothermal.name())) || (feature.isActive(AcoDB.Res.Thermal.name())))
    {
      // Both start at zero so that diss_tot stays a valid sum when only one branch applies. For
      // example, Thermal alone gives diss_tot = 0 + thermal term.
      Expression viscousDissipation = new Expression("0");
      Expression thermalDissipation = new Expression("0");

      // Shared factor 1/(rho*c^2)^2; the analysis-specific squared time derivative of pressure is
      // multiplied in next.
      Expression dissipationFactor = new Expression("1").over(model.variable(AcoDB.Var.rho).times(model.variable(AcoDB.Var.c).pow("2")).pow("2"));

      if (model.isAnalysis(new AnalysisID[] { ComAnalysisID.Transient })) {
        dissipationFactor = dissipationFactor.times(pressure.timeDiff(model.frame()).pow("2"));
      }
      else {
        // For a complex amplitude, the time average of the squared time derivative is
        // (i*omega*p)*conj(i*omega*p)/2 = omega^2*p*conj(p)/2, which is what this builds.
        dissipationFactor = dissipationFactor.times(model.variable(VariableDB.ApiVar.omega).pow("2").div("2").times(pressure).times(pressure.apply("conj")));
      }

      // Viscothermal enables both this branch and the thermal one, so diss_tot then holds both
      // contributions.
      if ((feature.isActive(AcoDB.Res.Viscous.name())) || (feature.isActive(AcoDB.Res.Viscothermal.name())))
      {
        viscousDissipation = dissipationFactor.times(AcousticsUtil.combineShearBulk(model.variable(AcoDB.Var.mu), model.variable(AcoDB.Var.muB)));
      }
      if ((feature.isActive(AcoDB.Res.Thermal.name())) || (feature.isActive(AcoDB.Res.Viscothermal.name())))
      {
        thermalDissipation = dissipationFactor.times(AcousticsUtil.thermalConductionTerm(model.variable(PhysicsDB.Var.Cp), model.variable(PhysicsDB.Var.gamma), model.variable(ThermoDB.Var.kcond)));
      }

      model.define(AcoDB.Var.diss_visc, viscousDissipation, feature.selection(), new Appl2Model.VarAssign[0]);
      model.define(AcoDB.Var.diss_therm, thermalDissipation, feature.selection(), new Appl2Model.VarAssign[0]);
      model.define(AcoDB.Var.diss_tot, viscousDissipation.plus(thermalDissipation), feature.selection(), new Appl2Model.VarAssign[0]);
    }

    VariableInfo info = model.variableInfo();
    Frame[] axes = model.frameAxes();
    for (Frame axis : axes)
    {
      // Component along this axis of -(dp_t/dx - q)/rho; the velocity below is the same expression
      // with the divisor rho*iomega.
      Expression accelerationComponent = totalPressure.diff(axis).minus(dipole).neg().over(density);
      Expression acceleration = model.defineComponent(AcoDB.Var.a, accelerationComponent, feature.selection(), axis, info);
      model.defineComponent(AcoDB.Var.a_inst, acceleration.apply("real").instantaneous(), feature.selection(), axis, info);
      // Velocity divides by iomega, so velocity, intensity and a_rms exist only in non-transient
      // analyses.
      if (!model.isAnalysis(new AnalysisID[] { ComAnalysisID.Transient }))
      {
        model.defineComponent(AcoDB.Var.a_rms, acceleration.rms(), feature.selection(), axis, info);
        Expression iomega = model.variable(VariableDB.ApiVar.iomega);
        Expression velocityComponent = totalPressure.diff(axis).minus(dipole).neg().over(density.times(iomega));
        Expression velocity = model.defineComponent(AcoDB.Var.v, velocityComponent, feature.selection(), axis, info);

        model.defineComponent(AcoDB.Var.v_inst, velocity.apply("real").instantaneous(), feature.selection(), axis, info);

        // Time-averaged intensity 0.5*Re(conj(v)*p_t); the instantaneous form below multiplies the
        // real parts instead.
        Expression intensity = ExpressionUtil.function("conj", new Expression[] { velocity }).times(totalPressure).apply("real").times("0.5");
        model.defineComponent(AcoDB.Var.I, intensity, feature.selection(), axis, info);
        model.defineComponent(AcoDB.Var.I_inst, velocity.apply("real").times(totalPressure.apply("real")).instantaneous(), feature.selection(), axis, info);
      }
    }

    if (!model.isAnalysis(new AnalysisID[] { ComAnalysisID.Transient }))
    {
      // v_rms is a scalar: the rms of the whole velocity vector.
      model.define(AcoDB.Var.v_rms, model.variable(AcoDB.Var.v).rms(), feature.selection(), new Appl2Model.VarAssign[0]);
      Expression referencePressure = model.variable(AcoDB.Var.pref_SPL);

      // Lp = 10*log10(0.5*|p_t|^2/pref^2). For example, |p_t| = sqrt(2)*pref gives log10(1) = 0
      // dB, and ten times that amplitude gives 10*log10(100) = 20 dB.
      Expression soundPressureLevel = ExpressionUtil.function("log10", new Expression[] { totalPressure.times(totalPressure.apply("conj")).times("0.5").over(referencePressure.pow("2")) }).times("10");

      model.define(AcoDB.Var.Lp, soundPressureLevel, feature.selection(), new Appl2Model.VarAssign[0]);

      Expression scatteredPressure = model.variable(AcoDB.Var.p_s);
      Expression scatteredPressureLevel = ExpressionUtil.function("log10", new Expression[] { scatteredPressure.times(scatteredPressure.apply("conj")).times("0.5").over(referencePressure.pow("2")) }).times("10");

      // Same formula applied to p_s; the variable is marked for plotting only when the ACOUSTICS
      // license check returns true.
      model.define(AcoDB.Var.Lp_s, scatteredPressureLevel, feature.selection(), model.variableInfo().doPlot(LicenseChecker.hasLicense(LicenseType.ACOUSTICS)));
    }

    // Defined in every analysis type, including transient, unlike the level variables above.
    model.define(AcoDB.Var.absp, totalPressure.abs(), feature.selection(), new Appl2Model.VarAssign[0]);
  }
}
