// Stand-in for the host program's API: one of the names of the description of a material property a part reads (see
// PropertyDescriptor).
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;

public class VariableDef extends PropertyDescriptor {
	protected VariableDef(VariableDataBase variable, String group) {
		super(variable, group);
	}
}
