// Stand-in for the host program's API: under an obfuscated name, a resource a part exposes: a variable of the
// registry and the resources it is read from.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

import java.util.Arrays;

public class k {
	private final VariableDataBase variable;
	private final ResourceDataBase[] from;

	private final String name;

	public k(VariableDataBase variable, ResourceDataBase[] from) {
		this.variable = variable;
		this.from = from;
		name = variable.name();
	}

	/** A physical quantity (the material's density, ...) requested from the resources. */
	public k(com.zentaria.model.internal.physics.IPhysicalQuantity quantity, ResourceDataBase[] from) {
		this.variable = null;
		this.from = from;
		name = quantity.name();
	}

	@Override
	public String toString() {
		return name + (from.length == 0 ? "" : " from " + Arrays.toString(from));
	}

	public VariableDataBase getVariable() {
		return variable;
	}
}
