// Stand-in for the host program's API: one of the names of the expression type (see k): a model's variable.
package com.zentaria.applapi.variables;

public class ModelVariable extends FieldExpression {
	protected ModelVariable() {
	}
}
