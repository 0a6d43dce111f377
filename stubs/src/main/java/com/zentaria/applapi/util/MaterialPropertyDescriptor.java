// Stand-in for the host program's API: one of the names of the descriptor of a material property a maker reads (see
// VariablePropertyDescriptor).
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class MaterialPropertyDescriptor extends VariablePropertyDescriptor {
	public MaterialPropertyDescriptor(VariableDataBase variable, ResourceDataBase group, String[][] extra) {
		super(variable, group, extra);
	}
}
