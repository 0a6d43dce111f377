/*
 * Constrains the temperature field to zero on the selected boundaries and shows the matching
 * equation T = 0. The class serves as its own physics maker, so the framework calls this
 * instance's applyConstraints and getEquations. It adds ConstraintSettings as its only post
 * feature and defines no variables of its own.
 */
package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.stdfeatures.ConstraintSettings;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.ThermoDB;

/** 
 * ThermoAcoustics isothermal boundary. 
 * Conditions that constrain the fluid temperature to its 
 * equilibrium value.
 */
public class IsothermalBoundary extends ThermoacousticBC implements PhysicsMaker {

	/**
	 * Uses the Isothermal resources and passes false for the flag that SlipBoundary's constructor
	 * calls pressureValue.
	 */
	public IsothermalBoundary(ApplContext env) {
		super(ThermoDB.Res.Isothermal,env, false);
	}
	
	public IsothermalBoundary(ResourceDataBase res,ApplContext env) {
		super(res,env,false);
	}

	/**
	 * Exclusive type in the TCONSTR override group, the group for temperature constraints.
	 */
	public IApplFeature.Type getType() { return IApplFeature.Type.EXCLUSIVE; }
	@Override public OverrideGroup[] getOverrideGroups() { return new OverrideGroup[] {OverrideGroup.TCONSTR}; }

	@Override
	public PhysicsMaker[] getPhysicsMakers(PhysicsFeature pf, ApplContext env) { 
		// Returns itself, so the constraint and equation code in this class is what gets applied.
		return new PhysicsMaker[]{this};
	}
	
	@Override
	protected FeatureDefinition[] getPostFeatures() { 
		return new FeatureDefinition[] { 
			new ConstraintSettings() 
		};
	}
	
	@Override
	public VariableMaker[] getVariableMakers(PhysicsFeature pf, ApplContext env) { return new VariableMaker[0]; }
		
	public void applyConstraints(Appl2Model appl, ApplContext env, PhysicsFeature feature) {
		// The field is looked up by physical quantity, so the constraint follows whatever
		// temperature field the physics defines.
		FieldVariable temp = appl.getField(PhysicalQuantityID.TEMPERATURE, new String[0]); // Temperature of the physics
		// The constraint expression is the field value itself, so the solver drives it to zero on
		// the feature's selection.
		appl.addConstraint(temp.value(), feature.selection(), VariableInfo.constraint(temp.getName(), feature));
	}

	public void applyExtras(Appl2Model appl, ApplContext env, PhysicsFeature feature) {}

	public EquationDisplay getEquations(StudyFeature studyFeature, PhysicsFeature feature, ApplContext env) {
		String temperatureField = EquationBuilder.quantitySymbol(env, PhysicalQuantityID.TEMPERATURE, false);
		EquationBuilder expr = new EquationBuilder();
		// The displayed equation matches the constraint expression used in applyConstraints.
		expr.beginMath().append(temperatureField).append(" = 0").endMath();
		return new EquationDisplay(expr); 
	}
}
