// Stand-in for the host program's API: one of the names of the expression type (see k): a variable named in a scope.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.ap;

public class Variable extends DependentVariable {
	protected Variable() {
	}

	public Variable(String modelScope, String scope, String name, int[] size) {
		define(ap.DEFAULT, null, (scope != null ? scope : modelScope) + name, size);
	}
}
