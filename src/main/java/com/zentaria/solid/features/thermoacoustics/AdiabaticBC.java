/*
 * Defines the adiabatic boundary condition of the thermoacoustic interface as a ThermoacousticBC
 * built on the ThermoDB Adiabatic resource. Its feature, constraint and feature-part lists are all
 * empty, so the class adds no model objects of its own; buildEquation wraps
 * EquationTerms.heatFluxTerm for display, getType marks it EXCLUSIVE, and it is placed in the TABS
 * override group.
 */
package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.thermoacoustic.EquationTerms;
import com.zentaria.solid.util.ThermoDB;

/**
 * AdiabaticBC - Adiabatic Boundary Condition
 */
public class AdiabaticBC extends ThermoacousticBC {

    
	/**
	 * Creates the adiabatic condition.
	 * 
	 * @param moduleInstance - Module instance.
	 */
	public AdiabaticBC(e moduleInstance) {
		super(ThermoDB.Res.Adiabatic, moduleInstance);
	}

	
	@Override
	public OverrideGroup[] getOverrideGroups() {
		return new OverrideGroup[] { OverrideGroup.TABS };
	}


	public ad[] getFeatures(PhysicsFeature physics, e moduleInstance) {
		// A zero-length array rather than null, so callers can iterate the result without a null
		// check.
		return new ad[0];
	}

	public IApplFeature.Type getType() {
		return IApplFeature.Type.EXCLUSIVE;
	}


	public com.zentaria.applapi.l[] getConstraints(
			PhysicsFeature physics, e moduleInstance) {
		return new com.zentaria.applapi.l[0];
	}
	
	@Override
	protected bf[] getFeatureParts() {
		
		return new bf[] {};
	}

	
	
	public bh buildEquation(StudyFeature study,
			PhysicsFeature physics, e moduleInstance) {

		return new bh(EquationTerms.heatFluxTerm(moduleInstance));
	}

}
