/*
 * Impedance boundary condition for exterior boundaries, built on NormalVelocityFeature. It
 * declares only the impedance Zi as its parameter and defines the normal velocity vn from pressure
 * and Zi. ImpedanceConditionEquation displays the condition.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DefaultsWeb;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.acoustics.ImpedanceConditionEquation;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.solid.util.AcoDB.Var;

public class ImpedanceFeature extends NormalVelocityFeature {

	public ImpedanceFeature(ApplContext flContext) {
		super(Res.Impedance, flContext);
	}

	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.EXCLUSIVE;
	}

	@Override
	public DomainType[] getDomainTypes(int sDimMax, ApplContext flContext) {
		return new DomainType[] { DomainType.EXTERIOR };
	}

	@Override
	public void declareParameters(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) {
		fl2DefaultsWeb.addVariable(Var.Zi);
	}

	@Override
	public void defineVariables(Appl2Model applweb, ApplContext flContext, PhysicsFeature spFeature) {

		// Zi is read by the name declared in declareParameters. vn is then assigned with
		// VarAssign.OVERRIDE as p/Zi; for example, p = 2 and Zi = 4 give vn = 0.5. A zero Zi
		// leaves the division undefined.
		Expression Visvar = applweb.featureVariable(Var.Zi.name(), spFeature);

		Expression pvar = applweb.variable(Var.p);

		// Normal velocity from pressure and impedance
		applweb.defineVariable(Var.vn, pvar.divide(Visvar), spFeature.selection(), Appl2Model.VarAssign.OVERRIDE);		
	}

	@Override
	public EquationDisplay buildEquation(StudyFeature studyFeature, PhysicsFeature spFeature, ApplContext flContext) {	

		return new ImpedanceConditionEquation(studyFeature, flContext, false);
	}

}
