// Stand-in for the host program's API: an input of a feature that takes its value from the material or from the user.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class InputDefinition {
	private VariableDataBase variable;
	private PhysicalQuantityID quantity;
	private String propertyName;

	public InputDefinition(PhysicalQuantityID quantity) {
		this.quantity = quantity;
	}

	public InputDefinition(VariableDataBase variable) {
		this.variable = variable;
	}

	public VariableDataBase getVariable() {
		return variable;
	}

	/** The name of the material property it reads, when not the variable's own. */
	public void setPropertyName(String name) {
		propertyName = name;
	}

	@Override
	public String toString() {
		return (variable != null ? variable.name() : quantity.name()) + (propertyName == null ? "" : " (" + propertyName + ")");
	}
}
