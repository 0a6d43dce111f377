// Stand-in for the host program's API: one of the names of the expression type (see k): a dependent variable.
package com.zentaria.applapi.variables;

public class DependentVariable extends FieldVariable {
	protected DependentVariable() {
	}
}
