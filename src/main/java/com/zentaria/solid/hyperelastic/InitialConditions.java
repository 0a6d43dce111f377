package com.zentaria.solid.hyperelastic;

import com.zentaria.applapi.Appl2Context;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplNaming;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.naming.NameResolver;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.SolidDB;

/**
 * Assigns the initial displacement and initial velocity from the feature's parameter values.
 */
public class InitialConditions implements VariableDefiner{

	private NameResolver nameResolver;
	
	public InitialConditions(NameResolver resolver){
		nameResolver = resolver;
	}
	
	
	/**
	 * performs the operation 
	 * 
	 * @param appl2model
	 *            Appl2Model to which functionality is to be added
	 * @param appl2context
	 *            current session context
	 */
	public void defineVariables(Appl2Model appl2model, Appl2Context appl2context, PhysicsFeature physicsfeature) {

		String disp = ApplNaming.quantityName(appl2context, PhysicalQuantityID.DISPLACEMENT, new String[0]);

		// vnames and var are matched by index: displacement goes with uInit and its time
		// derivative with utInit, so both arrays must keep the same order.
		String[] vnames = new String[] {disp, nameResolver.timeDerivativeName(appl2context, disp)};
		SolidDB.Var[] var = new SolidDB.Var[] {SolidDB.Var.uInit, SolidDB.Var.utInit};

		for (int i=0; i<var.length; i++) {
			// Dimensions of the initial value parameter
			int[] dims = physicsfeature.getApplfeature().getSpec(vnames[i]).getDims(1);

			// Create element variable from the initial value of the feature
			Expression initval = new Expression(appl2model.defaultFrame(), null, physicsfeature.getParamValue(vnames[i]).getMatrix(dims));

			// Register element variable as new variable, attached to the feature selection
			appl2model.assignVariable(
					var[i], initval,
					physicsfeature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.initial });

		}
	}		

}
