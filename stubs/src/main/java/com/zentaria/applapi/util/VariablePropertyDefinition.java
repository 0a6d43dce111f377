// Stand-in for the host program's API: under another name, a material property of a material model group read into a
// variable of the interface (see VariablePropertyDescriptor), possibly under another property name in the material.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class VariablePropertyDefinition extends PropertyDefinition {
	private String propertyName;

	public VariablePropertyDefinition(VariableDataBase variable, ResourceDataBase group, String[][] extra) {
		super(variable, group.name());
	}

	/** The material library's name of the property ("shearmodulus", ...). */
	public void setPropertyName(String name) {
		propertyName = name;
	}

	@Override
	public String toString() {
		return super.toString() + (propertyName == null ? "" : " as " + propertyName);
	}
}
