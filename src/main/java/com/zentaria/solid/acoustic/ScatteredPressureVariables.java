/*
 * Defines p_t as the solved pressure plus the background pressure p_b, and p_s as p_t minus p_b,
 * on the feature's selection. p_t is always plotted, while p_s is plotted only if the ACOUSTICS
 * license check passes. AcousticDerivedVariables reads both p_t and p_s.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.util.license.LicenseChecker;
import com.zentaria.util.license.LicenseType;

public class ScatteredPressureVariables
  implements VariableDefiner
{
  public void defineVariables(Appl2Model model, ApplContext context, PhysicsFeature feature)
  {
    LocalSelection selection = feature.selection();
    DependentVariable pressure = model.dependentVariable(PhysicalQuantityID.PRESSURE, new String[0]);
    Expression backgroundPressure = model.variable(AcoDB.Var.p_b);

    Expression totalPressure = model.define(AcoDB.Var.p_t, pressure.plus(backgroundPressure), selection, new Appl2Model.VarAssign[] { Appl2Model.VarAssign.PLOT });

    // p_s is built from the returned p_t expression, so symbolically it is the solved pressure;
    // the plot flag follows the license check.
    model.define(AcoDB.Var.p_s, totalPressure.minus(backgroundPressure), selection, model.variableInfo().doPlot(LicenseChecker.hasLicense(LicenseType.ACOUSTICS)));
  }
}
