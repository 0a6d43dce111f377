/*
 * Adds a Gaussian pulse source term in transient analyses, with amplitude from an area or a volume
 * property chosen by the constructor flag. The same flag decides which amplitude property
 * declareProperties registers, and f0 and tp are registered and given defaults in every case. In
 * any analysis other than transient, addEquations adds nothing.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.FeaturePropertyProvider;
import com.zentaria.applapi.PropertyRegistry;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class GaussianPulseContribution
  implements EquationContributor, FeaturePropertyProvider
{
  /**
   * True selects AArea, false AVolume, consistently in declareProperties and addEquations.
   */
  private boolean useArea;
  private boolean enabled;

  public GaussianPulseContribution(boolean useArea, boolean enabled)
  {
    this.useArea = useArea;
    this.enabled = enabled;
  }

  public void addEquations(Appl2Model model, ApplContext context, PhysicsFeature feature)
  {
    LocalSelection selection = feature.selection();
    DependentVariable pressure = model.dependentVariable(PhysicalQuantityID.PRESSURE, new String[0]);
    Expression pulseTime = model.property(AcoDB.Var.tp.name(), feature);
    Expression frequency = model.property(AcoDB.Var.f0.name(), feature);
    // t is referenced by name as the time symbol. The source is -2*pi^2*f0^2*A*(t -
    // tp)*exp(-pi^2*f0^2*(t - tp)^2), the time derivative of A*exp(-pi^2*f0^2*(t - tp)^2), for tp
    // - 1/f0 < t < tp + 1/f0 and 0 elsewhere. Both bounds are strict.
    Expression time = new Expression(null, "t");

    Expression amplitude;
    if (this.useArea) {
      amplitude = model.property(AcoDB.Var.AArea.name(), feature);
    } else {
      amplitude = model.property(AcoDB.Var.AVolume.name(), feature);
    }

    // Pulse is active only within one period around the pulse time
    if (model.isAnalysis(new AnalysisID[] { ComAnalysisID.Transient }))
      model.addWeak(ExpressionUtil.function("if", new Expression[] { pulseTime.minus(frequency.inv()).op("<", time).op("&&", time.op("<", pulseTime.plus(frequency.inv()))), amplitude.times("-2*pi^2").times(frequency.pow("2")).times(time.minus(pulseTime)).times(frequency.pow("2").times("-pi^2").times(time.minus(pulseTime).pow("2")).apply("exp")), new Expression("0") }).times(pressure.test()), selection, new boolean[] { this.enabled });
  }

  public void addConstraints(Appl2Model model, ApplContext context, PhysicsFeature feature)
  {
  }

  public void initProperties(PropertyRegistry properties, ApplContext context)
  {
  }

  public void setPropertyDefaults(PropertyRegistry properties, ApplContext context)
  {
    // With these defaults the window is 0 < t < 0.02, so the pulse starts at t = 0 and is centred
    // at 0.01.
    properties.setDefault(AcoDB.Var.f0.name(), "100");
    properties.setDefault(AcoDB.Var.tp.name(), "1/100");
  }

  public void updateProperties(PropertyRegistry properties, ApplContext context)
  {
  }

  public void declareProperties(PropertyRegistry properties, ApplContext context)
  {
    if (this.useArea)
      properties.add(AcoDB.Var.AArea);
    else
      properties.add(AcoDB.Var.AVolume);
    // f0 and tp are registered whichever amplitude flag is set.
    properties.add(AcoDB.Var.f0);
    properties.add(AcoDB.Var.tp);
  }

  public void finalizeProperties(PropertyRegistry properties, ApplContext context)
  {
  }
}
