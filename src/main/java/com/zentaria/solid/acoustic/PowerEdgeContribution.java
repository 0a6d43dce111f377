/*
 * In frequency analysis, adds a source term on the selection equal to 2 times the square root of a
 * power expression over rho_c, times the pressure test function and delta. Other analyses add
 * nothing. perLength picks both the parameter, PperLength or P, and the factor under the root,
 * mesh size h or c_c times pi. flag is passed on as the only weak-form flag.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.ModelContext;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class PowerEdgeContribution implements EquationContributor, PropertyDefinition {
	
	/**
	 * perLength must stay the same between defineParameters and addEquations, or addEquations
	 * reads a parameter that was never registered.
	 */
	private boolean perLength, flag;
	
	public PowerEdgeContribution(boolean pl, boolean fl) {
		perLength = pl;
		flag = fl;
	}
	
	@Override
	public void addEquations(Appl2Model m, ModelContext f, PhysicsFeature fe) {
		LocalSelection selection = fe.selection();
		
		DependentVariable p = m.dependentVariable(PhysicalQuantityID.PRESSURE, new String[0]);
		Expression h = m.apiVariable(VariableDB.ApiVar.h);
		Expression cc = m.variable(AcoDB.Var.c_c);
		Expression delta = m.variable(AcoDB.Var.delta);
		Expression rhoc = m.variable(AcoDB.Var.rho_c);
		Expression PperLengthVar = perLength ? m.parameter(AcoDB.Var.PperLength.name(), fe)
									: m.parameter(AcoDB.Var.P.name(), fe);
		
		boolean isFreqDom = m.isAnalysis(new AnalysisID[]{ComAnalysisID.Frequency});

		// Outside frequency analysis no term is added.
		if( isFreqDom ) {
			// The whole quotient is raised to 1/2 before the factor 2; with h=0.5, PperLength=2
			// and rho_c=1 the term is 2*sqrt(1)=2 times test times delta. The other branch uses
			// c_c*pi*P in place of h*PperLength.
			if(perLength)
				m.addWeakWithFlags(h.times(PperLengthVar).divide(rhoc).pow("1/2").times("2").
				                                     times(p.test()).times(delta), selection, new boolean[]{flag});
			else
				m.addWeakWithFlags(cc.times(new Expression(("pi"))).times(PperLengthVar).
											            divide(rhoc).pow("1/2").times("2").
				                                        times(p.test()).times(delta), selection, new boolean[]{flag});
		}
	}

	@Override
	public void addExtraEquations(Appl2Model m, ModelContext f, PhysicsFeature fe) {}
	
	@Override
	public void defineDependencies(PropertyBuilder b, ModelContext f) {}
	@Override
	public void defineDefaults(PropertyBuilder b, ModelContext f) {}
	@Override
	public void defineLayout(PropertyBuilder b, ModelContext f) {}
	
	@Override
    public void defineParameters(PropertyBuilder b, ModelContext f) {
		// Only the parameter that addEquations reads for the same perLength value is registered.
		if(perLength)
			b.addParameter(AcoDB.Var.PperLength);
		else
			b.addParameter(AcoDB.Var.P);
	}
	
	@Override
	public void defineChoices(PropertyBuilder b, ModelContext f) {}
	
}
