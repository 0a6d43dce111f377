/*
 * Contributes the velocity-potential unknown and its equation, and splits the mean flow velocity
 * into normal and tangential parts against a user-given normal vector. declareParameters registers
 * that normal and declareComponentNames names its components. defineVariables reads the normal
 * back as a feature variable to build Vn and Vt. The dependent and sub-feature lists put this
 * object beside fresh VelocityPotentialEquation instances built on each call.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DefaultsContributor;
import com.zentaria.applapi.DefaultsWeb;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.quantity.QuantityContribution;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB.ApiVar;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustics.AcousticPressure;
import com.zentaria.solid.acoustics.IntensityOutputs;
import com.zentaria.solid.acoustics.VelocityPotentialEquation;
import com.zentaria.solid.util.AcoDB.Var;
import com.zentaria.util.methods.StringArrays;

public class FlowVelocityFeature extends AeroacousticsModelFeature implements DefaultsContributor, VariableContributor {

	public FlowVelocityFeature(ApplContext flContext) {
		super(flContext);
	}
	
	@Override
	public EquationContributor[] getContributions(PhysicsFeature spfeature, ApplContext flContext) {
		return new EquationContributor[] { new QuantityContribution(PhysicalQuantityID.VELOCITYPOTENTIAL, flContext), new VelocityPotentialEquation() };
	}

	@Override
	public VariableContributor[] getDependentFeatures(PhysicsFeature spfeature, ApplContext flContext) {
		return new VariableContributor[] { new VelocityPotentialEquation(), this, 
				new AcousticPressure(), new IntensityOutputs() };
	}

	@Override
	protected DefaultsContributor[] getSubFeatures() {
		return new DefaultsContributor[] { new VelocityPotentialEquation(), this };
	}

	public void defineVariables(Appl2Model applweb, ApplContext flContext, PhysicsFeature spFeature) {

		// Reads the normal declared in declareParameters, in the feature scope.
		Expression nvar = applweb.featureVariable(Var.normal.name(), spFeature, applweb.getFeatureScope());

		Expression uvar = applweb.variable(Var.V);

		// Normal and tangential components of the mean flow velocity
		Expression un = applweb.defineVariable(Var.Vn, uvar.dot(nvar), spFeature.selection());
		
		// Vt removes the normal part from the mean velocity: with V = (3, 4, 0) and normal (1, 0,
		// 0), Vn = 3 and Vt = (3, 4, 0) - 3·(1, 0, 0) = (0, 4, 0). The split is exact only for a
		// unit-length normal.
		applweb.defineVariable(Var.Vt, uvar.minus(un.times(nvar)), spFeature.selection());
	}

	public void declareVariables(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) { }

	public void declareComponentNames(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) {
		// Gives one component name per spatial axis by prefixing the name of ApiVar.a to each
		// coordinate name, so the count follows the geometry's spatial dimension.
		String[] axisnames = StringArrays.prefixAll(ApiVar.a.name(), 
				flContext.getSDim(FrameType.spatial).getCoordNames());
		fl2DefaultsWeb.setComponentNames(Var.normal.name(), axisnames);
	}

	public void declareLayout(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) { }

	public void declareParameters(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) {
		fl2DefaultsWeb.addVariable(Var.normal);
	}

	public void declareExtra(DefaultsWeb fl2DefaultsWeb, ApplContext flContext) { }
}
