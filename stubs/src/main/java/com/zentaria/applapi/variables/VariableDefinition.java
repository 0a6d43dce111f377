// Stand-in for the host program's API: one of the names of the expression type (see k): a variable's definition,
// which can be copied and named in another scope. It stands just above MatrixExpr, since the plug-in passes a
// MatrixExpr where a VariableDefinition is expected.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.VariableScope;
import com.zentaria.applapi.util.ap;

public class VariableDefinition extends TensorExpr {
	protected VariableDefinition() {
	}

	/** Its shape. */
	public int[] getType() {
		return j.clone();
	}

	/** The space of each index. */
	public ap[] getDimension() {
		return f.clone();
	}

	/** A variable of the given shape and spaces with the same entries, to be named with setScope. */
	public h derive(int[] type, ap[] dimension) {
		return make(dimension, type, entries.clone());
	}

	/** Names the variable in the scope. */
	public void setScope(String name, VariableScope scope) {
		rename(name, scope);
	}
}
