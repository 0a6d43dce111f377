/*
 * Each quantity given to the constructor is looked up by name as a PhysicalQuantityID, and its
 * field gets one constraint on the feature's selection, labelled with the field's name and the
 * feature.
 */
package com.zentaria.solid.damping;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * Fixes the given quantities on the feature's selection: each component of each quantity's
 * dependent variable is constrained to zero.
 */
public class PhysicalQuantityConstraint implements ModelContributor {
	private final IPhysicalQuantity[] quantities;

	/**
	 * With no quantities, the feature adds no constraints.
	 */
	public PhysicalQuantityConstraint(IPhysicalQuantity... quantities) {
		this.quantities = quantities;
	}

	@Override
	public void addConstraints(Appl2Model model, ApplEnv app, PhysicsFeature feature) {
		// An empty selection adds nothing and looks up no field.
		if (feature.selection().isEmpty())
			return;
		for (IPhysicalQuantity quantity : quantities) {
			// The quantity's name must match a PhysicalQuantityID constant.
			DependentVariable field = model.getDependentVariable(PhysicalQuantityID.valueOf(quantity.name()), new String[0]);
			model.addConstraint(field, feature.selection(), VariableInfo.constraint(field.getName(), feature));
		}
	}
}
