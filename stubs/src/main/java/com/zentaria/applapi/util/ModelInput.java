// Stand-in for the host program's API: a model input a feature registers (the quantity it reads from the model).
package com.zentaria.applapi.util;

import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class ModelInput {
	private PhysicalQuantityID quantity;
	private boolean required;

	public void setQuantity(PhysicalQuantityID quantity, boolean required) {
		this.quantity = quantity;
		this.required = required;
	}

	public PhysicalQuantityID getQuantity() {
		return quantity;
	}
}
