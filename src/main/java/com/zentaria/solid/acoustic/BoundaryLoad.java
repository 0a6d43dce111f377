/*
 * Builds the spherical-wave boundary in three steps. d registers the source point r0 as a setting,
 * and defineVariables turns it into the variable r0. addEquations reads r0 by name to get the
 * distance r from the source and to form the weak boundary term. The term therefore depends on the
 * r0 definition made on the feature's selection.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.VariableContribution;
import com.zentaria.applapi.e;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.AcousticsUtil;

/**
 * Spherical-wave radiation boundary, the spherical twin of CylindricalWaveDomainFeature: waves
 * from the source point r0 leave through the boundary, -(i*keq + 1/r)*p/rho_c with r = |x - r0|
 * and the tangential correction in frequency studies, and the incident field p_i enters.
 */
public class BoundaryLoad implements EquationContributor, VariableContribution {
	@Override
	public void d(v settings, e app) {
		settings.addParameter(AcoDB.Var.r0);
	}

	@Override
	public void defineVariables(Appl2Model model, ApplEnvironment context, PhysicsFeature feature) {
		// Axisymmetric models read only z0 and build r0 as (0, 0, z0). Other models take r0 from
		// the feature's property. In both cases r0 is kept out of plots.
		if (context.isAxisymmetric()) // the source is on the axis at z0
			model.define(AcoDB.Var.r0, new Expression(model.frame(), null, new String[] {"0", "0", model.parameter(AcoDB.Var.z0.name(), feature).toString()}), feature.selection(),
					new Appl2Model.VarAssign[] {Appl2Model.VarAssign.NO_PLOT});
		else
			model.defineProperty(AcoDB.Var.r0.name(), feature, model.variableInfo().doPlot(false));
	}

	@Override
	public void addEquations(Appl2Model model, ApplContext context, PhysicsFeature feature) {
		DependentVariable pressure = model.dependentVariable(PhysicalQuantityID.PRESSURE, new String[0]);
		k waveNumber = AcousticsUtil.getHalfBaseTerm(model, context, feature);
		k density = model.variable(AcoDB.Var.rho_c);
		k incident = model.variable(AcoDB.Var.p_i);
		k normal = model.variable(VariableDB.ApiVar.normal);
		Frame frame = model.frame();
		// The offset x - r0 uses the geometry's space dimension, and radius is its length. For
		// example, x = (3, 4, 0) with r0 at the origin gives sqrt(25) = 5, so 1/r = 0.2.
		k offset = ExpressionUtil.positionVector(context.getSDim(model.geometry()), false).minus(model.variable(AcoDB.Var.r0));
		k radius = offset.dot(offset).apply("sqrt");

		// The frequency form is (i*keq + 1/r)*(p_i - p) + n.grad(p_i), times test(p)/rho_c. When p
		// equals p_i, only the normal derivative of p_i remains.
		k freqTerm = waveNumber.times("i").plus(radius.inv()).times(incident.minus(pressure)).plus(normal.dot(incident.diff(frame)))
				.times(pressure.test()).over(density);
		// The tangential term is scaled by r/(2*rho_c*(1 + i*keq*r)), so it depends on the
		// distance from the source.
		k secondOrderTerm = pressure.tangentialGradient(frame).dot(pressure.test().tangentialGradient(frame)).times(radius)
				.over(waveNumber.times(radius).times("i").plus("1").times("2").times(density));
		// The time-domain form uses c and rho instead of keq and rho_c.
		k transientTerm = incident.timeDiff(frame).minus(pressure.timeDiff(frame)).over(model.variable(AcoDB.Var.c))
				.plus(incident.minus(pressure).over(radius)).plus(normal.dot(incident.diff(frame))).times(pressure.test())
				.over(model.variable(AcoDB.Var.rho));

		// All three forms are passed to selectWaveTerm together with delta, and the form it
		// returns is added on the selection.
		model.addWeak(AcousticsUtil.selectWaveTerm(transientTerm, freqTerm, secondOrderTerm, model.variable(AcoDB.Var.delta), model),
				feature.selection(), new boolean[] {true});
	}
}
