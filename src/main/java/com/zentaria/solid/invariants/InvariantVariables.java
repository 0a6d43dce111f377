/*
 * Defines eleven short-named invariant variables on the feature's selection, each set equal to an
 * existing variable read with getVariable: I1 to I3, II1 and II2 from the C-based set, and I1e to
 * I3e and II1e to II3e from the e-based set. All share one VariableInfo that hides them and keeps
 * them out of plots, so they act as hidden aliases. Each source expression is read just before its
 * alias is defined, and the sources are expected to exist already when addVariables runs.
 */
package com.zentaria.solid.invariants;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ComponentProperties;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

public class InvariantVariables implements VariableProvider {
	
	public InvariantVariables() {
	}

	public void addVariables(Appl2Model appl2Model, ComponentProperties compProp,
			PhysicsFeature physicsFeature) {

		// A single VariableInfo is reused for all eleven definitions, so changing it here changes
		// the visibility and plotting of every alias.
		VariableInfo varInfo1 = appl2Model.newVariableInfo().setHide(true).doPlot(false);
		Expression exp;

		// exp is reassigned before every definition; each alias takes the expression of the source
		// variable named on the line before it.
		exp = appl2Model.getVariable(SolidDB.Var.I1Cel);
		appl2Model.defineVariable(SolidDB.Var.I1, exp, physicsFeature.selection(), varInfo1);
		exp = appl2Model.getVariable(SolidDB.Var.I2Cel);
		appl2Model.defineVariable(SolidDB.Var.I2, exp, physicsFeature.selection(), varInfo1);
		exp = appl2Model.getVariable(SolidDB.Var.I3Cel);
		appl2Model.defineVariable(SolidDB.Var.I3, exp, physicsFeature.selection(), varInfo1);
		// Only II1 and II2 are defined in the first set, while the e-suffixed set below defines
		// three, II1e through II3e.
		exp = appl2Model.getVariable(SolidDB.Var.I1CIel);
		appl2Model.defineVariable(SolidDB.Var.II1, exp, physicsFeature.selection(), varInfo1);
		exp = appl2Model.getVariable(SolidDB.Var.I2CIel);
		appl2Model.defineVariable(SolidDB.Var.II2, exp, physicsFeature.selection(), varInfo1);
		exp = appl2Model.getVariable(SolidDB.Var.I1eel);
		appl2Model.defineVariable(SolidDB.Var.I1e, exp, physicsFeature.selection(), varInfo1);
		exp = appl2Model.getVariable(SolidDB.Var.I2eel);
		appl2Model.defineVariable(SolidDB.Var.I2e, exp, physicsFeature.selection(), varInfo1);
		exp = appl2Model.getVariable(SolidDB.Var.I3eel);
		appl2Model.defineVariable(SolidDB.Var.I3e, exp, physicsFeature.selection(), varInfo1);
		exp = appl2Model.getVariable(SolidDB.Var.I1eIel);
		appl2Model.defineVariable(SolidDB.Var.II1e, exp, physicsFeature.selection(), varInfo1);
		exp = appl2Model.getVariable(SolidDB.Var.I2eIel);
		appl2Model.defineVariable(SolidDB.Var.II2e, exp, physicsFeature.selection(), varInfo1);
		exp = appl2Model.getVariable(SolidDB.Var.I3eIel);
		appl2Model.defineVariable(SolidDB.Var.II3e, exp, physicsFeature.selection(), varInfo1);

	}
}
