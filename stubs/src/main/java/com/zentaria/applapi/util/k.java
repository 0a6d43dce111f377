// Stand-in for the host program's API: under an obfuscated name, the description of a material property or resource
// a part reads (see PropertyDescriptor): a variable of the registry and the resources it is read from.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class k extends PropertyDescriptor {
	public k(VariableDataBase variable, ResourceDataBase[] from) {
		this(variable, from.length == 0 ? "def" : from[0].name());
	}

	public k(PhysicalQuantityID quantity, ResourceDataBase[] from) {
		super(quantity, from);
	}

	protected k(VariableDataBase variable, String group) {
		super(variable, group);
	}
}
