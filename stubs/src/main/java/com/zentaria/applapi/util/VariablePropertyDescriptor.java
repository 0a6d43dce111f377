// Stand-in for the host program's API: the description of a material property read into a variable of the interface.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class VariablePropertyDescriptor extends PropertyDescriptor {
	public VariablePropertyDescriptor(VariableDataBase variable, ResourceDataBase group, String[][] extra) {
		super(variable, group.name());
	}

	public void setVectorValued(boolean vector) {
	}
}
