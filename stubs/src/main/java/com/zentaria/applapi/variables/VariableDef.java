// Stand-in for the host program's API: one of the names of the expression type (see k): a variable with its definition.
package com.zentaria.applapi.variables;

public class VariableDef extends ExprMatrix {
	protected VariableDef() {
	}
}
