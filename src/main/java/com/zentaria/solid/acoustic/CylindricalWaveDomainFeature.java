/*
 * Adds a weak-form term on the feature's selection built around the distance from a line, and
 * defines the axis and point variables that term reads. defineVariables supplies srcaxis and r0,
 * either as user properties or as fixed vectors depending on dimension and axisymmetry, and
 * addEquations uses them to get the distance to the line through r0 along srcaxis. Three candidate
 * forms (transient, frequency and a second-order correction) are built and handed with delta to
 * AcousticsUtil.selectWaveTerm, which decides how they combine. addConstraints adds nothing.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.AcousticsUtil;
import com.zentaria.util.exceptions.FlException;

public class CylindricalWaveDomainFeature
  implements EquationContributor, VariableDefiner
{
  public void addEquations(Appl2Model model, ApplContext context, PhysicsFeature feature)
    throws FlException
  {
    LocalSelection selection = feature.selection();
    DependentVariable pressure = model.dependentVariable(PhysicalQuantityID.PRESSURE, new String[0]);
    Expression delta = model.variable(AcoDB.Var.delta);
    Expression complexDensity = model.variable(AcoDB.Var.rho_c);
    // Used below as the wave number in every frequency and second-order term.
    com.zentaria.applapi.variables.k waveNumber = AcousticsUtil.getHalfBaseTerm(model, context, feature);
    Expression position = ExpressionUtil.positionVector(context.getSDim(model.geometry()), false);

    Expression incidentPressure = model.variable(AcoDB.Var.p_i);
    Expression normal = model.variable(VariableDB.ApiVar.normal);
    Expression sourceAxis = model.variable(AcoDB.Var.srcaxis);
    Expression sourcePoint = model.variable(AcoDB.Var.r0);
    Expression density = model.variable(AcoDB.Var.rho);
    Expression speedOfSound = model.variable(AcoDB.Var.c);
    Frame frame = model.frame();
    // Distance from the source axis
    Expression radius = position.minus(sourcePoint).cross(sourceAxis).dot(position.minus(sourcePoint).cross(sourceAxis)).apply("sqrt").over(sourceAxis.dot(sourceAxis).apply("sqrt"));

    // The radius above is |(x - r0) x a| / |a|, so srcaxis need not be unit length. For example, a
    // = (0,0,2) and x - r0 = (3,4,5) give cross product (8,-6,0), norm 10, divided by 2 gives 5 =
    // sqrt(3^2+4^2). This term is (-i*k - 1/(2r))*p*test(p)/rho_c, and several terms here divide
    // by r, so r must be nonzero on the selection.
    Expression freqPressureTerm = waveNumber.times("-i").minus(radius.times("2").inv()).times(pressure).times(pressure.test()).over(complexDensity);

    // Second-order pressure part: p*test(p)/(8*r*(1 + i*k*r)*rho_c).
    Expression secondOrderPressureTerm = waveNumber.times(radius).times("i").plus("1").times("8").inv().over(radius).times(pressure).times(pressure.test()).over(complexDensity);

    // Gradient coupling -0.5*grad(p).grad(test(p))/((i*k + 1/r)*rho_c).
    Expression secondOrderGradientTerm = pressure.grad(frame).dot(pressure.test().grad(frame)).times("0.5").over(waveNumber.times("i").plus(radius.inv())).over(complexDensity).neg();

    // Incident-field forcing with the opposite sign of the pressure term, plus the normal
    // derivative of p_i.
    Expression freqIncidentTerm = waveNumber.times("i").plus(radius.times("2").inv()).times(incidentPressure).plus(normal.dot(incidentPressure.diff(frame))).times(pressure.test()).over(complexDensity);

    Expression secondOrderIncidentTerm = waveNumber.times(radius).times("i").plus("1").times("-8").inv().over(radius).times(incidentPressure).times(pressure.test()).over(complexDensity);

    // n*(n.grad p_i) - grad p_i is minus the tangential part of the incident gradient, which is
    // dotted with the test-function gradient.
    Expression secondOrderIncidentGradientTerm = normal.dot(incidentPressure.diff(frame)).times(normal).minus(incidentPressure.diff(frame)).dot(pressure.test().grad(frame)).times("-0.5").over(waveNumber.times("i").plus(radius.inv())).over(complexDensity);

    Expression backgroundPressure = model.variable(AcoDB.Var.p_b);
    // Only the normal component of the mean of grad(p_b) enters; the transient version below uses
    // the same form with rho instead of rho_c.
    Expression freqBackgroundTerm = normal.dot(backgroundPressure.diff(frame).apply("mean")).times(pressure.test()).over(complexDensity);

    // Transient forms use the real density rho and speed c instead of the complex rho_c and the
    // wave number.
    Expression transientPressureTerm = pressure.timeDiff(frame).apply("mean").neg().over(speedOfSound).minus(pressure.over(radius).times("0.5")).times(pressure.test()).over(density);

    Expression transientIncidentTerm = incidentPressure.timeDiff(frame).over(speedOfSound).plus(normal.dot(incidentPressure.diff(frame))).plus(incidentPressure.over(radius).times("0.5")).times(pressure.test()).over(density);

    Expression transientBackgroundTerm = normal.dot(backgroundPressure.diff(frame).apply("mean")).times(pressure.test()).over(density);

    // A single enable flag true applies to the whole selected combination.
    model.addWeak(AcousticsUtil.selectWaveTerm(transientPressureTerm.plus(transientIncidentTerm).plus(transientBackgroundTerm), freqPressureTerm.plus(freqIncidentTerm).plus(freqBackgroundTerm), secondOrderPressureTerm.plus(secondOrderGradientTerm).plus(secondOrderIncidentTerm.plus(secondOrderIncidentGradientTerm)), delta, model), selection, new boolean[] { true });
  }

  public void addConstraints(Appl2Model model, ApplContext context, PhysicsFeature feature)
    throws FlException
  {
  }

  public void defineVariables(Appl2Model model, ApplContext context, PhysicsFeature feature)
  {
    // Only in 3D is srcaxis a user property; in lower dimensions it is fixed to (0,0,1) and not
    // plotted.
    if (context.getSDimMax() == 3)
    {
      model.defineProperty(AcoDB.Var.srcaxis.name(), feature, model.variableInfo().doPlot(false));
    }
    else
    {
      Expression defaultAxis = new Expression(model.frame(), null, new String[] { "0", "0", "1" });

      model.define(AcoDB.Var.srcaxis, defaultAxis, feature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.NO_PLOT });
    }

    // In axisymmetric models r0 is fixed at the origin; otherwise it is read as a non-plotted user
    // property.
    if (context.isAxisymmetric())
    {
      Expression origin = new Expression(model.frame(), null, new String[] { "0", "0", "0" });

      model.define(AcoDB.Var.r0, origin, feature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.NO_PLOT });
    }
    else {
      model.defineProperty(AcoDB.Var.r0.name(), feature, model.variableInfo().doPlot(false));
    }
  }
}
