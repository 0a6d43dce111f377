// Stand-in for the host program's API: the symbols of a parameter that stands for a variable: the variable's own symbol.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;

public class VariableReplacement extends VariableFactor {
	public VariableReplacement(VariableDataBase variable) {
		super(variable);
	}

	@Override
	public String getSymbol(int component) {
		return variable.symbol();
	}
}
