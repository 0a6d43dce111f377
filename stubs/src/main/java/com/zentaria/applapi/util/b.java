// Stand-in for the host program's API: under an obfuscated name, a material property of a material model group (see
// VariablePropertyDescriptor), possibly read from the material under another property name (c).
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class b extends k {
	private String propertyName;

	public b(VariableDataBase variable, ResourceDataBase group, String[][] extra) {
		super(variable, group.name());
	}

	/** The material library's name of the property ("lamblame", ...). */
	public void c(String name) {
		propertyName = name;
	}

	@Override
	public String toString() {
		return super.toString() + (propertyName == null ? "" : " as " + propertyName);
	}
}
