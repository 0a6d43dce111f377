// Stand-in for the host program's API: under an obfuscated name, a resource a part exposes: a variable of the
// registry and the resources it is read from.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;

import java.util.Arrays;

public class k {
	private final VariableDataBase variable;
	private final ResourceDataBase[] from;

	public k(VariableDataBase variable, ResourceDataBase[] from) {
		this.variable = variable;
		this.from = from;
	}

	@Override
	public String toString() {
		return variable.name() + (from.length == 0 ? "" : " from " + Arrays.toString(from));
	}

	public VariableDataBase getVariable() {
		return variable;
	}
}
