// Stand-in for the host program's API: one of the names of the expression type (see k), just above the leaf h; as a
// constructor, a constant, a vector of component expressions, or a named variable over index spaces.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

public class VarExpression extends ExpressionWrapper {
	protected VarExpression() {
	}

	public VarExpression(String expr) {
		copy(new k(expr), null);
	}

	public VarExpression(ap space, b_2 naming, String[] values) {
		copy(new k(space, naming, values), null);
	}

	public VarExpression(ap space, b_2 naming, String name, int[] size) {
		copy(new k(space, naming, name, size), null);
	}

	public VarExpression(ap[] spaces, b_2 naming, String name, int[] size) {
		copy(new k(spaces, naming, name, size), null);
	}
}
