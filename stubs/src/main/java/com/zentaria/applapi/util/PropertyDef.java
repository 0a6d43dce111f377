// Stand-in for the host program's API: a material property a model requires: its name, default and groups.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class PropertyDef {
	private final String name;
	private final String[][] value;
	private String tag;

	public PropertyDef(VariableDataBase v, ResourceDataBase[] groups) {
		this(v.name(), null);
	}

	public PropertyDef(PhysicalQuantityID q, ResourceDataBase[] groups) {
		this(q.fieldName(), null);
	}

	public PropertyDef(VariableDataBase v, String[][] value, ResourceDataBase[] groups) {
		this(v.name(), value);
	}

	protected PropertyDef(String name, String[][] value) {
		this.name = name;
		this.value = value;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		return name + (tag == null ? "" : " (" + tag + ")") + (value == null || value.length == 0 ? "" : " = " + value[0][0]);
	}
}
