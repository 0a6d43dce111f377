package com.zentaria.solid.hyperelastic;

import com.zentaria.applapi.Appl2Context;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.TensorExpression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.SolidFormulationUtil;

/**
 * Defines only Ws for the linear elastic case; Wsvol is not defined here.
 */
public class LinearElasticEnergy implements VariableDefiner{


	/**
	 * performs the operation 
	 * 
	 * @param appl2model
	 *            Appl2Model to which functionality is to be added
	 * @param appl2context
	 *            current session context
	 */
	public void defineVariables(Appl2Model appl2model, Appl2Context appl2context, PhysicsFeature physicsfeature) {


		// Ws = 0.5 Sl:eel, e.g. a uniaxial stress of 2e6 with a strain of 1e-3 gives 1e3.
		Expression Sl = SolidFormulationUtil.createDefaultMatrixVariable(appl2model, physicsfeature, SolidDB.Var.Sl);
		TensorExpression el = SolidFormulationUtil.createDefaultMatrixVariable(appl2model, physicsfeature, SolidDB.Var.eel);
		// Strain energy 0.5*Sl:eel
		Expression Ws = new Expression("0.5").multiply( Sl.contract( el ) );

		// Variable info for the energy group
		VariableInfo varInfo = appl2model.variableInfo().group(SolidDB.Res.EnergyGroup.name());

		appl2model.defineVariable(SolidDB.Var.Ws,Ws,physicsfeature.selection(),varInfo);

		return;
	}

}
