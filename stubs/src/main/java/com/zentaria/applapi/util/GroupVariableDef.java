// Stand-in for the host program's API: a material property a part reads, in a material property group.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class GroupVariableDef extends VariableDef {
	public GroupVariableDef(VariableDataBase variable, ResourceDataBase group, String[][] extra) {
		super(variable, group.name());
	}
}
