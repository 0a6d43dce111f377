package com.zentaria.solid.features.thermoacoustics;

import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.thermoacoustic.EquationTerms;
import com.zentaria.solid.util.ThermoDB;

/**
 * This class defines the interface No stress boundary condition features for
 * Thermoaustic interface.
 * 
 * 
 */
public class NoStressBC extends ThermoacousticBC {

	/**
	 * Creates the no stress condition.
	 * 
	 * @param moduleInstance
	 *            - Module instance.
	 */
	public NoStressBC(e moduleInstance) {
		super(ThermoDB.Res.NoStress, moduleInstance);
	}

	

	@Override
	public OverrideGroup[] getOverrideGroups() {
		return new OverrideGroup[] { OverrideGroup.MCONSTR };
	}

	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.EXCLUSIVE;
	}

	@Override
	protected bf[] getFeatureParts() {
		// There are no settings parts, because this condition takes no user input.
		return new bf[] {};
	}



	/**
	 * No auxiliary constraints are needed for this condition.
	 * @param physics
	 *            the physics interface for the current feature.
	 * @param moduleInstance
	 * @return an empty array of constraints
	 */

	@Override
	public com.zentaria.applapi.l[] getConstraints(PhysicsFeature physics,
			e moduleInstance) {
		return new com.zentaria.applapi.l[0];
	}



	public ad[] getFeatures(PhysicsFeature physics,
			e moduleInstance) {
		return new ad[] {};
	}

	
	public bh buildEquation(StudyFeature study,
			PhysicsFeature physics, e moduleInstance) {


		bh eqInfo = new bh();

		// The viscous stress term from EquationTerms is taken against ApiVar.a, the same left side
		// used by NormalImpedanceBC.
		com.zentaria.applapi.g lhs = EquationTerms.viscousStressTerm(moduleInstance).a(
				VariableDB.ApiVar.a.symbol());

		// The stress term is set to zero. Only this displayed equation is produced, because
		// getConstraints and getFeatures both return empty arrays.
		lhs.a(" = ").q("0");

		eqInfo.a(lhs);

		return eqInfo;
	}

}
