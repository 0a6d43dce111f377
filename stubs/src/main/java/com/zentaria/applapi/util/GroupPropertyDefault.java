// Stand-in for the host program's API: a material property a part reads in a material model group, with its default.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class GroupPropertyDefault extends PropertyDefault {
	public GroupPropertyDefault(VariableDataBase variable, ResourceDataBase group, String[][] value) {
		super(variable, new ResourceDataBase[] {group});
	}
}
