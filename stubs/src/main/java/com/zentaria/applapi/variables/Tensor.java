// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

public class Tensor extends VariableDef {
	protected Tensor() {
	}
}
