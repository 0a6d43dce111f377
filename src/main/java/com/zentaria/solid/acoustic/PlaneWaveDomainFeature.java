/*
 * Builds the plane-wave boundary's weak term from pressure p, incident field p_i, normal and wave
 * number. It prepares a frequency form, a tangential correction and a time-domain form, then hands
 * all three to AcousticsUtil.selectWaveTerm. Unlike the spherical case, there is no source point
 * or 1/r term.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.util.Frame;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;
import com.zentaria.solid.util.AcousticsUtil;

/**
 * Plane-wave radiation boundary, the plane twin of CylindricalWaveDomainFeature: the outgoing
 * scattered wave leaves through the boundary, -i*keq*p/rho_c with the tangential correction
 * i/(2*keq*rho_c) in frequency studies, and the incident field p_i enters through the boundary.
 */
public class PlaneWaveDomainFeature implements EquationContributor {
	@Override
	public void addEquations(Appl2Model model, ApplContext context, PhysicsFeature feature) {
		DependentVariable pressure = model.dependentVariable(PhysicalQuantityID.PRESSURE, new String[0]);
		k waveNumber = AcousticsUtil.getHalfBaseTerm(model, context, feature);
		k density = model.variable(AcoDB.Var.rho_c);
		k incident = model.variable(AcoDB.Var.p_i);
		k normal = model.variable(VariableDB.ApiVar.normal);
		Frame frame = model.frame();

		// The frequency form expands to (i*keq*(p_i - p) + n.grad(p_i)) * test(p)/rho_c. When p
		// equals p_i, only the normal derivative of p_i is left.
		k freqTerm = waveNumber.times("-i").times(pressure).plus(waveNumber.times("i").times(incident)).plus(normal.dot(incident.diff(frame)))
				.times(pressure.test()).over(density);
		// The tangential term is i*grad_t(p).grad_t(test(p))/(2*keq*rho_c).
		k secondOrderTerm = pressure.tangentialGradient(frame).dot(pressure.test().tangentialGradient(frame)).times("i")
				.over(waveNumber.times("2").times(density));
		// The time-domain form is ((dp_i/dt - dp/dt)/c + n.grad(p_i)) * test(p)/rho. It uses c and
		// rho and has no keq.
		k transientTerm = incident.timeDiff(frame).minus(pressure.timeDiff(frame)).over(model.variable(AcoDB.Var.c))
				.plus(normal.dot(incident.diff(frame))).times(pressure.test()).over(model.variable(AcoDB.Var.rho));

		// delta goes along to selectWaveTerm, and the form it returns is added on the selection.
		model.addWeak(AcousticsUtil.selectWaveTerm(transientTerm, freqTerm, secondOrderTerm, model.variable(AcoDB.Var.delta), model),
				feature.selection(), new boolean[] {true});
	}
}
