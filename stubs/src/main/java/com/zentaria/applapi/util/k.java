// Stand-in for the host program's API: under an obfuscated name, the description of a material property a maker reads
// (see PropertyDescriptor).
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;

public class k extends PropertyDescriptor {
	protected k(VariableDataBase variable, String group) {
		super(variable, group);
	}
}
