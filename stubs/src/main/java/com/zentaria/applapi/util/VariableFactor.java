// Stand-in for the host program's API: the symbols of a parameter that multiplies a variable: the variable's symbol
// with the component's index.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.IApplSymbolProvider;
import com.zentaria.model.applapi.VariableDataBase;

public class VariableFactor implements IApplSymbolProvider {
	protected final VariableDataBase variable;

	public VariableFactor(VariableDataBase variable) {
		this.variable = variable;
	}

	@Override
	public String getSymbol(int component) {
		return variable.symbol() + "_" + component;
	}
}
