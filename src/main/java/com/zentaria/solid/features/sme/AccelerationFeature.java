/*
 * Defines an acceleration load by reusing the velocity-load machinery. The constructor stores a
 * description, createVelocityDefinitions turns it into a single spring-damper definition acting on
 * displacement, and createEquations displays the second time derivative of displacement.
 */
package com.zentaria.solid.features.sme;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.util.VariableReplacement;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.solid.equations.creep.SolidEquationFormatter;
import com.zentaria.solid.damping.SpringDamperBase;
import com.zentaria.solid.util.SolidDB.Res;
import com.zentaria.solid.util.SolidDB.Var;

public class AccelerationFeature extends VelocityLoadFeature {

    /**
     * Label passed as the first argument to the only SpringDamperBase built below; the
     * one-argument constructor fills it with the Acceleration resource description.
     */
    private final String description;
    
	public AccelerationFeature(ApplEnvironment ape) {
		this(ape, Res.Acceleration.descr());
	}

	public AccelerationFeature(ApplEnvironment ape, String desc) {
		super(Res.Acceleration, ape);
		description = desc;
	}

	@Override
	protected SpringDamperBase[] createVelocityDefinitions() {
		// Returns a one-element array in which Var.a is both the defined variable and the target
		// of the VariableReplacement.
		return new SpringDamperBase[] {
			new SpringDamperBase(this.description,
					Var.a, Res.Direction,
					Var.u0, Var.uInit, Var.utInit,
					2, PhysicalQuantityID.DISPLACEMENT, new VariableReplacement(Var.a))
		};
	}

	@Override
	public EquationDisplay createEquations(StudyFeature sf, PhysicsFeature fi, ApplEnvironment ae) {
		return SolidEquationFormatter.secondDerivativeEquations(sf, fi, ae, PhysicalQuantityID.DISPLACEMENT);
	}
}
