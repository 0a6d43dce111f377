// Stand-in for the host program's API: under another name, the description of a material property a maker reads (see
// PropertyDescriptor): a quantity and its material property groups.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class PropertyDefinition extends PropertyDescriptor {
	public PropertyDefinition(PhysicalQuantityID quantity, ResourceDataBase[] groups) {
		super(quantity, groups);
	}

	protected PropertyDefinition(VariableDataBase variable, String group) {
		super(variable, group);
	}
}
