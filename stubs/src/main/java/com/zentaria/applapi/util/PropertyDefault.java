// Stand-in for the host program's API: a material property a part reads, with the material property groups it is in.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class PropertyDefault extends PropertyDescriptor {
	public PropertyDefault(VariableDataBase variable, ResourceDataBase[] groups) {
		super(variable, groups.length == 0 ? "def" : groups[0].name());
	}
}
