// Stand-in for the host program's API: one of the names of the part that adds a quantity's field (see QuantityVariable).
package com.zentaria.applapi.quantity;

import com.zentaria.applapi.ContextBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class QuantityContribution extends QuantityVariable {
	public QuantityContribution(PhysicalQuantityID quantity, ContextBase app) {
		super(quantity, app);
	}
}
