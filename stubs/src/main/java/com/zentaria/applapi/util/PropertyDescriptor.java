// Stand-in for the host program's API: the description of a material property a maker reads: its variable (or
// quantity) and the material property group it belongs to.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class PropertyDescriptor {
	protected VariableDataBase variable;
	protected PhysicalQuantityID quantity;
	protected String group;

	public PropertyDescriptor(PhysicalQuantityID quantity, ResourceDataBase[] groups) {
		this.quantity = quantity;
		this.group = groups.length == 0 ? "def" : groups[0].name();
	}

	protected PropertyDescriptor(VariableDataBase variable, String group) {
		this.variable = variable;
		this.group = group;
	}

	public VariableDataBase getVariable() {
		return variable;
	}

	public PhysicalQuantityID getQuantity() {
		return quantity;
	}

	public String getGroup() {
		return group;
	}

	@Override
	public String toString() {
		return (variable != null ? variable.name() : quantity.name()) + " (" + group + ")";
	}

	/** Further material property groups the property is also shown in; the stand-in reads the first group only. */
	public void addResources(ResourceDataBase[] groups) {
	}
}
