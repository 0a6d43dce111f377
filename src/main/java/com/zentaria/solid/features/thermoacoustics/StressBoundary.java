/*
 * Adds a boundary load from a user-given stress vector sigma to the velocity equation in weak
 * form. It forms sigma in the feature's coordinate system, dots it with the velocity test function
 * and scales it by iω. The class acts as its own feature definition and variable maker.
 * defineSymbols and defineGroups put sigma in the settings, and applyPlot binds the sigma name to
 * the feature's parameter expression. The equation display states that the viscous stress times
 * the normal equals sigma.
 */
package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DefinitionOptions;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.util.CoordSysUtil;
import com.zentaria.applapi.variables.ExprVector;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.thermoacoustic.EquationTerms;
import com.zentaria.solid.util.ThermoDB;

public class StressBoundary extends ThermoacousticBC implements PhysicsMaker, FeatureDefinition, VariableMaker
{
	/**
	 * Unlike the other boundary classes here, this calls the two-argument superclass constructor
	 * and passes no flag.
	 */
	public StressBoundary(ApplContext env) {
  		super(ThermoDB.Res.Stress,env);
	}
	
	@Override public OverrideGroup[] getOverrideGroups() { return new OverrideGroup[] {OverrideGroup.MLOAD}; }
	/**
	 * Contributing type, unlike the exclusive constraint boundaries in this package.
	 */
	public IApplFeature.Type getType() 		{ return IApplFeature.Type.CONTRIBUTING; }

  	public PhysicsMaker[] getPhysicsMakers(PhysicsFeature pf, ApplContext env) 	  { return new PhysicsMaker[]{this}; }

  	@Override
  	protected FeatureDefinition[] getPostFeatures() {
  		// Registers itself as the post feature, so its sigma group and coordinate-system setting
  		// appear in the settings. ConstraintSettings is not added because no constraint is
  		// created.
  		return new FeatureDefinition[] { this	};
  	}
	  	
	@Override
	public void applyConstraints(Appl2Model appl, ApplContext env, PhysicsFeature feature) {

		LocalSelection sel = feature.selection();
	    FieldVariable v = appl.getField(PhysicalQuantityID.VELOCITY, new String[0]); // The velocity
	    
	    // Builds the sigma vector by name, with as many components as ThermoDB.Var.sigma declares,
	    // in the feature's coordinate system. It then takes the dot product with the velocity test
	    // function and multiplies by iω.
	    ExprVector dsig = new ExprVector(appl.getDimension(), new DefinitionOptions(appl).coordinateSystem(CoordSysUtil.getCoordinateSystem(feature)), ThermoDB.Var.sigma.name(),ThermoDB.Var.sigma.size())
			.dot(v.test())
			.times(appl.getVariable(VariableDB.ApiVar.IOMEGA));
		appl.addWeakContribution(dsig, sel, new boolean[] { true });
	}
	
	public void applyExtras(Appl2Model appl, ApplContext env, PhysicsFeature feature) {}

	/**
	 * Defines sigma on the feature's selection from the feature's parameter value. The components
	 * referenced by name in applyConstraints take their values from here. The definition is not
	 * plotted and is marked as right-hand side.
	 */
	public void applyPlot(Appl2Model appl, ApplContext env, PhysicsFeature pf) {
		ExprVector sigma = new ExprVector(appl.getDimension(), new DefinitionOptions(appl).coordinateSystem(CoordSysUtil.getCoordinateSystem(pf)), ThermoDB.Var.sigma.name(), ThermoDB.Var.sigma.size());
		appl.variables().define(sigma, appl.paramExpr(ThermoDB.Var.sigma.name(), pf), pf.selection(), appl.newDefinitionOptions().doPlot(false).rightHandSide(true));
	}
	
	public void  defineVariables(PropertyBuilder vars, ApplContext env) {}
	public void  defineVariableDescriptions(PropertyBuilder vars, ApplContext env) {}
	public void  defineGroups(PropertyBuilder vars, ApplContext env) {
		// The settings group shows the sigma input expanded under the Stress description.
		vars.addGroup(ThermoDB.Res.Stress.descr(), new String[] {ThermoDB.Var.sigma.name()}).expanded();
	}
	/**
	 * Registers sigma so that its symbol and input field exist for the group above.
	 */
	public void  defineSymbols(PropertyBuilder vars, ApplContext env) { vars.addVariable(ThermoDB.Var.sigma); }

	public void  setupExtras(PropertyBuilder vars, ApplContext env) {	}

	public VariableMaker[] getVariableMakers(PhysicsFeature pf, ApplContext env)	{
		// Returns itself so the framework calls the define* methods of this class.
		return new VariableMaker[] { this };
	}

	/**
	 * Enables the coordinate-system setting that CoordSysUtil.getCoordinateSystem reads in
	 * applyConstraints and applyPlot.
	 */
	public boolean includeCoordinateSystemSetting() 
	{ 
		return true; 
	}

	public EquationDisplay getEquations(StudyFeature studyFeature, PhysicsFeature feature, ApplContext env) {
		EquationDisplay ep = new EquationDisplay();
		// Writes the viscous stress term followed by the normal symbol, equal to the sigma tensor
		// symbol.
		EquationBuilder expr = EquationTerms.viscousStressTerm(env).append(VariableDB.ApiVar.NORMAL.symbol());
		expr.append(" = ").tensor(ThermoDB.Var.sigma.symbol());
		ep.add(expr);
		return ep; 
	}

}
