/*
 * Declares a set of plate properties with defaults and defines the transfer impedance Zi from them
 * and from k, c_c and rho_c. The property hooks run on a PropertyRegistry, while defineVariables
 * reads the resulting values from the model. plateThick and flowRes are declared but get no
 * default here.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplNames;
import com.zentaria.applapi.FeaturePropertyProvider;
import com.zentaria.applapi.PropertyRegistry;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class PerforatedPlateFeature
  implements FeaturePropertyProvider, VariableDefiner
{
  public void declareProperties(PropertyRegistry properties, ApplContext context)
  {
    properties.add(AcoDB.Var.mu);
    properties.add(AcoDB.Var.porArea);
    properties.add(AcoDB.Var.plateThick);
    properties.add(AcoDB.Var.dh);
    properties.add(AcoDB.Var.endCorr);
    properties.add(AcoDB.Var.flowRes);
  }

  public void setPropertyDefaults(PropertyRegistry properties, ApplContext context)
  {
    properties.setDefault(AcoDB.Var.mu.name(), "1.8e-5");
    properties.setDefault(AcoDB.Var.porArea.name(), "0.1");
    properties.setDefault(AcoDB.Var.dh.name(), "1e-3");
    String suffix = ApplNames.nameSuffix(context, AcoDB.Var.dh);
    // The endCorr default is an expression, 0.25 times the dh of this mode, built from the mode's
    // identifier prefix and dh's name suffix, so it follows dh. With the default dh = 1e-3 it
    // evaluates to 2.5e-4.
    properties.setDefault(AcoDB.Var.endCorr.name(), "0.25*" + context.getModelApplMode().identifierDot() + AcoDB.Var.dh.name() + suffix);
  }

  public void initProperties(PropertyRegistry properties, ApplContext context)
  {
  }

  public void updateProperties(PropertyRegistry properties, ApplContext context)
  {
  }

  public void finalizeProperties(PropertyRegistry properties, ApplContext context)
  {
  }

  public void defineVariables(Appl2Model model, ApplContext context, PhysicsFeature feature)
  {
    // dh is both defined as a non-plotted variable and used here; the other properties are only
    // read.
    Expression holeDiameter = model.defineProperty(AcoDB.Var.dh.name(), feature, model.variableInfo().doPlot(false));
    Expression porosity = model.property(AcoDB.Var.porArea.name(), feature);
    Expression waveNumber = model.variable(AcoDB.Var.k);
    Expression speedOfSound = model.variable(AcoDB.Var.c_c);
    Expression density = model.variable(AcoDB.Var.rho_c);
    Expression viscosity = model.property(AcoDB.Var.mu.name(), feature);
    Expression thickness = model.property(AcoDB.Var.plateThick.name(), feature);
    Expression flowResistance = model.property(AcoDB.Var.flowRes.name(), feature);
    // The impedance below is Zi = rho_c*c_c*[sqrt(8*mu*k/(rho_c*c_c))*(1 + t/dh)/sigma + R +
    // i*k*(t + endCorr)/sigma], with sigma = porArea, t = plateThick and R = flowRes. R sits
    // inside the bracket, so it is scaled by rho_c*c_c.
    Expression endCorrection = model.property(AcoDB.Var.endCorr.name(), feature);

    // Transfer impedance of the plate: resistive and reactive parts scaled by rho*c over the porosity
    Expression impedance = porosity.inv().times(viscosity.times(waveNumber).times("8").over(density).over(speedOfSound).pow("1/2")).times(thickness.over(holeDiameter).plus("1")).plus(flowResistance).plus(waveNumber.times("i").over(porosity).times(thickness.plus(endCorrection))).times(density).times(speedOfSound);

    model.define(AcoDB.Var.Zi, impedance, feature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.NO_PLOT });
  }
}
