// Stand-in for the host program's API: one of the names of the expression type (see k): the dependent variable of a
// quantity.
package com.zentaria.applapi.variables;

import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class PhysicalQuantityVar extends QuantityVariable {
	protected PhysicalQuantityVar() {
	}

	public PhysicalQuantityVar(PhysicalQuantityID quantity) {
		super(quantity);
	}
}
