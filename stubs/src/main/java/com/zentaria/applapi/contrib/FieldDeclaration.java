// Stand-in for the host program's API: one of the names of the part that adds a quantity's field (see QuantityVariable).
package com.zentaria.applapi.contrib;

import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.quantity.QuantityVariable;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class FieldDeclaration extends QuantityVariable {
	public FieldDeclaration(PhysicalQuantityID quantity, ContextBase app) {
		super(quantity, app);
	}
}
