// Stand-in for the host program's API: a feature's model input of a quantity: the setting that says where it comes from.
package com.zentaria.applapi.variables;

import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class ModelInput extends QuantityVariable {
	public ModelInput(PhysicalQuantityID quantity) {
		super(quantity);
	}
}
