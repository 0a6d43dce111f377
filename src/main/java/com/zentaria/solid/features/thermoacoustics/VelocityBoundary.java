/*
 * Prescribes velocity components on the selected boundaries from a user vector u0. Each component
 * has a Direction checkbox. The constraint is v − u0 per component, and any component reported
 * inactive is replaced by the literal 0. The class is its own feature definition: it declares u0
 * and the Direction booleans, groups them as one spatial vector input and adds ConstraintSettings.
 * The equations are formatted per component from the velocity and u0.
 */
package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.PhysicsMaker;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.stdfeatures.ConstraintSettings;
import com.zentaria.applapi.util.ComponentDescriptionProvider;
import com.zentaria.applapi.util.ExprUtil;
import com.zentaria.applapi.variables.ExprVector;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.param.VectorBooleanSpec;
import com.zentaria.nativeutil.properties.PropAnnotationInfo;
import com.zentaria.solid.equations.creep.SolidEquationFormatter;
import com.zentaria.solid.util.PhysicalQuantitySymbols;
import com.zentaria.solid.util.SolidDB;
import com.zentaria.solid.util.ThermoDB;

/**
 * Thermoacoustics boundary condition class corresponding to the 
 * user defined velocity according to the provided vector.
 */
public class VelocityBoundary extends ThermoacousticBC implements PhysicsMaker, FeatureDefinition {
	
	/**
	 * Uses the VelocityThermoacoustic resources and passes false for the pressureValue flag.
	 */
	public VelocityBoundary(ApplContext env) {
		super(ThermoDB.Res.VelocityThermoacoustic,env,false);
	}

	/**
	 * Uses the same MCONSTR override group as SlipBoundary.
	 */
	@Override public OverrideGroup[] getOverrideGroups() { return new OverrideGroup[] {OverrideGroup.MCONSTR}; }
	public IApplFeature.Type getType() { return IApplFeature.Type.EXCLUSIVE; }

	public PhysicsMaker[] getPhysicsMakers(PhysicsFeature pf, ApplContext env) 
	{ 
		return new PhysicsMaker[]{this};
	}
	
	@Override
	protected FeatureDefinition[] getPostFeatures() 	{
		// Registers itself for the u0 and Direction settings, plus ConstraintSettings.
		return new FeatureDefinition[] { this, new ConstraintSettings() };
	}
	
	public VariableMaker[] getVariableMakers(PhysicsFeature pf, ApplContext env) 
	{ 
		return new VariableMaker[0]; 
	}
	
	/**
	 * Enables the coordinate-system setting for the u0 input.
	 */
	public boolean includeCoordinateSystemSetting() 
	{ 
		return true; 
	}

	public void applyConstraints(Appl2Model appl, ApplContext env, PhysicsFeature feature) {
		// velocity field
		FieldVariable v = appl.getField(PhysicalQuantityID.VELOCITY, new String[0]);
		// user defined velocity vector
		final ExprVector u0Pre = appl.getFeatureVariable(ThermoDB.Var.u0.name(), feature);
		// Converts the difference v − u0 into one string per component so single entries can be
		// overwritten below.
		final String[] velArray = v.value().minus(u0Pre).toStrings(new int[0]); // convert to string array
		// set vector components that are inactive to 0
		for (int i=0; i < env.getNSDims(); i++) {

			// find out which component this is from index and axisymmetry
			final int dim = i + ( ((i>0) && env.isAxisymmetric()) ? 1 : 0);
			// Check if this component is active in feature constraint settings
			if (!feature.isActive(ThermoDB.Var.u0.name(), dim)) velArray[dim] = "0";
		}
		// vector with the spatial dimension of the geometry
		final ExprVector v1 = new ExprVector(env.getSDim(appl.getGeometry()),null,velArray);
		// Simplifies the constraint vector before it is added.
		ExprUtil.simplify(v1);
		appl.addConstraint(v1, feature.selection(), VariableInfo.constraint(v.getName(), feature));
	}

	public void applyExtras(Appl2Model appl, ApplContext env, PhysicsFeature feature) {}

	/**
	 * Define the user defined velocity vector
	 */
	public void defineVariables(PropertyBuilder vars, ApplContext env) {
		// Declares u0 as dependent on the Direction setting, with default {"1"}.
		vars.addDependentVariable(ThermoDB.Var.u0.name(), SolidDB.Res.Direction.name(), new String[] { "1" }, true);
	}
	
	public void defineVariableDescriptions(PropertyBuilder vars, ApplContext env) {
	}

	public void defineGroups(PropertyBuilder vars, ApplContext env) {
	    // The "array" group binds the Direction checkboxes and u0 into one spatial-vector edit
	    // field. The outer group then shows that field expanded.
	    vars.addGroup("array", new String[] {SolidDB.Res.Direction.name(), ThermoDB.Var.u0.name() }).setVectorComps(PropAnnotationInfo.EditFieldInfo.VectorComps.SPATIAL);
	    vars.addGroup(ThermoDB.Res.VelocityThermoacoustic.descr(),new String[] { "array" }).expanded();
	}

	public void defineSymbols(PropertyBuilder vars, ApplContext env) {
		// Sets u_0, v_0 and w_0 as the component symbols, with a provider that derives symbols
		// from u0 and the velocity quantity.
		vars.addVariable(ThermoDB.Var.u0).setSymbol(new String[] {"u_0", "v_0", "w_0"}).setSymbolProvider(
		        new PhysicalQuantitySymbols(ThermoDB.Var.u0,PhysicalQuantityID.VELOCITY)).annotate().editField()
		        .asVector().addExtraBinding(PropAnnotationInfo.EditFieldInfo.ExtraBindingType.RESOURCE,VariableDB.ApiRes.ay.name());
		
	    // Declares three Direction booleans, one per component, each described by
	    // ComponentDescriptionProvider.
	    vars.addBooleanVector(SolidDB.Res.Direction.name(),new VectorBooleanSpec(3,SolidDB.Res.Direction.descr())).setDescriptionProvider(
	    		new ComponentDescriptionProvider(env,SolidDB.Res.Direction.descr())).annotate().editField()
	    		.addExtraBinding(PropAnnotationInfo.EditFieldInfo.ExtraBindingType.RESOURCE,VariableDB.ApiRes.ay.name());
	}

  	public void setupExtras(PropertyBuilder vars, ApplContext env)
  	{
  	}

	public EquationDisplay getEquations(StudyFeature studyFeature, PhysicsFeature feature, ApplContext env) {
		// Builds one displayed equation per velocity component against u0.
		return SolidEquationFormatter.componentEquations(feature, env, PhysicalQuantityID.VELOCITY, ThermoDB.Var.u0);
	}
}
