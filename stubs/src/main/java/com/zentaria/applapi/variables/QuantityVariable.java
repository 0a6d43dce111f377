// Stand-in for the host program's API: one of the names of the expression type (see k): the dependent variable of a quantity.
package com.zentaria.applapi.variables;

import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class QuantityVariable extends ExprVector {
	private PhysicalQuantityID quantity;

	protected QuantityVariable() {
	}

	public QuantityVariable(PhysicalQuantityID quantity) {
		this.quantity = quantity;
		copy(new k(quantity.fieldName()), null);
	}

	/** The name of the material property that gives this quantity's value. */
	public String matName() {
		return quantity.fieldName();
	}
}
