// Stand-in for the host program's API: a material property of a given material model group.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

public class ModelPropertyDef extends PropertyDef {
	public ModelPropertyDef(VariableDataBase v, ResourceDataBase model, String[][] value) {
		super(model.name() + "." + v.name(), value);
	}
}
