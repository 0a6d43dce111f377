/*
 * Imposes zero normal velocity on the selected boundaries. It dots the velocity field with the
 * surface normal and constrains that scalar, which leaves the tangential velocity free. The
 * equation display shows the same product, n·u = 0. SymmetryBoundary extends this class through
 * the second constructor and keeps the same constraint.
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
import com.zentaria.applapi.variables.ExprVector;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.util.ThermoDB;

/** 
 * ThermoAcoustics slip boundary. 
 * Condition that constrain the normal velocity to zero.
 */
public class SlipBoundary extends ThermoacousticBC implements PhysicsMaker {

	/**
	 * Default setup uses the Slip resources and sets the pressureValue flag to false.
	 */
	public SlipBoundary(ApplContext env) {
		super(ThermoDB.Res.Slip,env,false);
	}
		
	/**
	 * Lets subclasses supply their own resources and flag; SymmetryBoundary passes true here.
	 */
	public SlipBoundary(ResourceDataBase res,ApplContext env, boolean pressureValue) {
		super(res,env,pressureValue);
	}
	
	public PhysicsMaker[] getPhysicsMakers(PhysicsFeature pf, ApplContext env) { 
		return new PhysicsMaker[]{this};
	}
	
	public  VariableMaker[] getVariableMakers(PhysicsFeature pf, ApplContext env) { 
		return new VariableMaker[0]; 
	}
	
	@Override
	protected FeatureDefinition[] getPostFeatures() { 
		return new FeatureDefinition[] { 
			new ConstraintSettings() 
		};
	}
	 
	/**
	 * Applies one scalar constraint per boundary point, not a vector one.
	 */
	public void applyConstraints(Appl2Model appl, ApplContext env, PhysicsFeature feature) {
		FieldVariable v = appl.getField(PhysicalQuantityID.VELOCITY, new String[0]);// Velocity of the current physics type
		// The normal comes from the framework's built-in normal variable, so its orientation
		// follows the geometry.
		ExprVector n = appl.getVariable(VariableDB.ApiVar.NORMAL);
		// Because only the normal component is constrained, a velocity tangent to the wall gives
		// v·n = 0 and is still allowed.
		appl.addConstraint(v.value().dot(n), feature.selection(), VariableInfo.constraint(v.getName(), feature));
	}

	public void applyExtras(Appl2Model appl, ApplContext env, PhysicsFeature feature) {}
	
	public EquationDisplay getEquations(StudyFeature studyFeature, PhysicsFeature feature, ApplContext env) {
		String velocityField = EquationBuilder.fieldSymbol(env, PhysicalQuantityID.VELOCITY, true, new String[0]);
		EquationDisplay ep = new EquationDisplay();
		// Builds the symbol form of the dot product between the normal symbol and the velocity
		// field symbol.
		EquationBuilder expr = new EquationBuilder().dot(VariableDB.ApiVar.NORMAL.symbol(), velocityField).append(" = 0");
		ep.add(expr.asMath());
		return ep; 
	}

	/**
	 * Uses the same MCONSTR override group as VelocityBoundary.
	 */
	@Override public OverrideGroup[] getOverrideGroups() { return new OverrideGroup[] {OverrideGroup.MCONSTR}; }
	public IApplFeature.Type getType() { return IApplFeature.Type.EXCLUSIVE; }

}
