// Stand-in for the host program's API: one of the names of the expression type (see k): a field's variable.
package com.zentaria.applapi.variables;

public class FieldExpression extends FramedTensor {
	protected FieldExpression() {
	}
}
