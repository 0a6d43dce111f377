/*
 * Pair variant of the impedance feature for perforated plates, built from the
 * Res.PairPerforatedPlate resource. c() returns a k.b bound to this feature followed by a new
 * PerforatedPlateFeature. a(PhysicsFeature, e) returns only a PerforatedPlateFeature. The equation
 * is always an ImpedanceEquation of TYPE.PAIR.
 */
package com.zentaria.solid.features.acoustic;

import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.acoustic.PerforatedPlateFeature;
import com.zentaria.solid.equations.acoustics.ImpedanceEquation;
import com.zentaria.solid.util.AcoDB.Res;

public class PairPerforatedPlate extends PairImpedanceFeature {

	public PairPerforatedPlate(com.zentaria.applapi.e physContext) {
		super(Res.PairPerforatedPlate, physContext);
	}

	@Override
	protected bf[] c() {
		return new bf[]{new com.zentaria.applapi.k.b(this), new PerforatedPlateFeature()};
	}

	@Override
	public com.zentaria.applapi.l[] a(PhysicsFeature physicsFeature,
			com.zentaria.applapi.e parentPhysicsContext) {
		return new com.zentaria.applapi.l[]{new PerforatedPlateFeature()};
	}
	
	@Override
	public bh a(StudyFeature stdyIface,
			PhysicsFeature physicsFeature,
			com.zentaria.applapi.e parentPhysicsContext) {
		// Only the study feature and the context reach the equation; physicsFeature is not passed
		// on.
		return new ImpedanceEquation(stdyIface, parentPhysicsContext, ImpedanceEquation.TYPE.PAIR, true);
	}
}
