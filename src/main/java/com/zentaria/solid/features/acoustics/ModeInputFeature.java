/*
 * Adds mode-analysis variables on top of the inherited frequency settings. When a mode analysis is
 * present in 2D or 1D axisymmetric geometry, it defines an out-of-plane wave number from the
 * eigenvalue and a derived ag.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.solid.features.acoustic.ModeFrequencySettings;
import com.zentaria.solid.util.AcoDB.Var;

public class ModeInputFeature extends ModeFrequencySettings {

	public ModeInputFeature(ApplContext flContext) {
		super(flContext);
	}

	@Override
	public void defineVariables(Appl2Model applweb, ApplContext flContext, PhysicsFeature spFeature) {
		
		// Parent variables are defined first, so the extras here only add to them.
		super.defineVariables(applweb, flContext, spFeature);
		
		if (applweb.hasAnalysis( new AnalysisID[] { ModeAnalysisOperationProvider.ModeAnalysisID.MODE_ANALYSIS }) ) {
					
			// && binds tighter than ||, so the test below reads (2D and not axisymmetric) or (1D
			// and axisymmetric).
			Expression h = applweb.variable(VariableDB.ApiVar.h);
			
			// Out-of-plane wave number in 2D and 1D axisymmetric geometries
			if ((flContext.getSDimMax() == 2) && !flContext.isAxisymmetric() ||
					((flContext.getSDimMax() == 1) && flContext.isAxisymmetric()) ) {
				
				Expression ik = applweb.defineVariable(Var.ikz, 
						new Expression("-root.lambda"),
						Appl2Model.VarAssign.GLOBAL);
				
				// With ikz = -lambda, ik times -i is i·lambda, so ag = h / (i·lambda).
				applweb.defineVariable(PhysicsDB.Var.ag, h.divide(ik.times("-i")));
			}
		}

	}
		
}
