// Stand-in for the host program's API: the model input of a quantity (as QuantityVariable): the name of the setting
// that says where the feature takes it from.
package com.zentaria.applapi.variables;

import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class ModelInput extends QuantityVariable {
	public ModelInput(PhysicalQuantityID quantity) {
		super(quantity);
	}
}
