/*
 * Constrains the total pressure p_t to p0 on the feature's selection. addVariables defines p0 from
 * the feature's own parameter when it has one and otherwise assigns 0 as a default. addEquations
 * then builds the constraint on the pressure field from p0.
 */
package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.FeatureDescriptor;
import com.zentaria.applapi.ModelContext;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.AcoDB;

public class SoundSoftPointFeature implements EquationContributor, VariableContributor {
	private FeatureDescriptor value;

	public SoundSoftPointFeature(FeatureDescriptor v) {
		value = v;
	}
	
	@Override
	public void addEquations(Appl2Model m, ModelContext f, PhysicsFeature fe) {
		Expression pt = m.variable(AcoDB.Var.p_t);
		DependentVariable p = m.dependentVariable(PhysicalQuantityID.PRESSURE, new String[0]);
		Expression p0 = m.variable(AcoDB.Var.p0);
		
		// constrains the total pressure to p0
		m.addConstraint(pt.negate().plus(p0), fe.selection(),VariableInfo.constraint(p.field(), fe));
	}

	@Override
	public void addExtraEquations(Appl2Model m, ModelContext f, PhysicsFeature fe) {}
	
	@Override
	public void addVariables(Appl2Model m, ModelContext f, PhysicsFeature fe) {			
		// Without a p0 parameter, p0 is assigned 0 as a default, so the constraint becomes -p_t =
		// 0 and holds p_t at zero.
		if(fe.hasParam(AcoDB.Var.p0.name()))
			m.defineFromParameter(AcoDB.Var.p0.name(), fe, m.newVariableInfo());
		else
			m.assignVariable(AcoDB.Var.p0, new Expression("0"), fe.selection(),
					new Appl2Model.VarAssign[]{Appl2Model.VarAssign.Default});
	}
}
