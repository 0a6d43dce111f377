// Stand-in for the host program's API: a variable of a registry entry under a name the feature chooses.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;

public class NamedVariable {
	private final String name;
	private final VariableDataBase variable;

	public NamedVariable(String name, VariableDataBase variable) {
		this.name = name;
		this.variable = variable;
	}

	public String getName() {
		return name;
	}

	public VariableDataBase getVariable() {
		return variable;
	}
}
