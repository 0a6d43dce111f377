/*
 * Combines the aeroacoustic model feature with compressible potential flow into one composite
 * feature and reshapes what the two children pass upward. filterInputs drops the
 * velocity-potential equation and sound-speed inputs and ties density inputs to a physics match.
 * filterPhysics puts this object in place of the velocity-potential equation, and its
 * defineVariables then declares the density input. addContributions adds a normal-velocity
 * boundary only in one application mode, and the composite requires an acoustics license.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.CompositeFeature;
import com.zentaria.applapi.DefaultsContributor;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.MultiphysicsMode;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.ModelInputFeature;
import com.zentaria.applapi.util.ModelInputUtil;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustics.NormalVelocityBoundary;
import com.zentaria.solid.acoustics.VelocityPotentialEquation;
import com.zentaria.solid.features.potentialflow.CompressiblePotentialFlow;
import com.zentaria.solid.util.AcoDB.Res;
import com.zentaria.solid.util.AcoDB.Var;
import com.zentaria.util.license.LicenseType;

import java.util.List;
import java.util.Vector;

public class AeroacousticsFlowModel extends CompositeFeature
implements VariableContributor {

	public AeroacousticsFlowModel(MultiphysicsMode applModeName) {
		super(Res.AeroacousticsFlowModel,
				applModeName, 
				new ApplFeatureBase[] {
						new AeroacousticsModelFeature(applModeName),
						new CompressiblePotentialFlow(applModeName)});
	}

	protected void filterInputs(List<DefaultsContributor> inputs) {
		
		// Matches are gathered here and removed after the loop, because removing from inputs
		// inside the for-each loop would break its iterator.
		List<DefaultsContributor> swapFeats = new Vector<DefaultsContributor>();

		for(DefaultsContributor test: inputs) {
			
			if(test instanceof VelocityPotentialEquation) {
				swapFeats.add(test);
			}
			if (test instanceof ModelInputFeature) {
				
				// Density inputs stay in the list but are switched to a physics match instead of
				// being removed.
				if (((ModelInputFeature) test).getQuantity().hasSameID(
						PhysicalQuantityID.DENSITY)) {
					((ModelInputFeature) test).setMatch(FeatureInputEvent.Match.PhysicsMatch);
				}

				if (((ModelInputFeature) test).getQuantity().hasSameID(
						PhysicalQuantityID.SOUNDSPEED)) {
					swapFeats.add(test);
				}
			}
		}
		
		// removeAll drops every element equal to an entry of swapFeats, so an object collected
		// twice is still removed cleanly.
		inputs.removeAll(swapFeats);

	}
		
	@Override
	protected void filterPhysics(PhysicsFeature sfeature,
			ApplContext flContext, List<VariableContributor> feats) {

		List<VariableContributor> swapFeats = new Vector<VariableContributor>();
		
		for(VariableContributor spf:feats) {
			if (spf instanceof VelocityPotentialEquation) {
				swapFeats.add(spf);
			}
		}

		feats.removeAll(swapFeats);

		// Adding this object after the removal makes the composite itself one of the variable
		// contributors, so its defineVariables runs.
		feats.add(this);
	}

	@Override
	protected void addContributions(PhysicsFeature spfeature, ApplContext flContext,
			List<EquationContributor> accfeats) {
		
		// The mode ID must match exactly; any other mode adds no boundary contribution.
		if ( flContext.getModelApplMode().getApplmodeID().equals("AeroacousticsFlow")) {
			accfeats.add( new NormalVelocityBoundary() );
		}

	}

	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[] { LicenseType.ACOUSTICS};
	}

	// Model input for the density
	public void defineVariables(Appl2Model applweb,
			ApplContext flContext,
			PhysicsFeature eqVector) {
		applweb.featureVariable(
				ModelInputUtil.inputName(eqVector,
						Var.rho), 
						eqVector, 
						applweb.getFeatureScope());

	}


	@Override
	public boolean useModelInputs() {
		return false;
	}

}
