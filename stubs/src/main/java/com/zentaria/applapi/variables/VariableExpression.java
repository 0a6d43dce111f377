// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

public class VariableExpression extends Expression {
	protected VariableExpression() {
	}

	public VariableExpression(String expr) {
		copy(new k(expr), null);
	}

	public VariableExpression(k wrap) {
		copy(wrap, null);
	}

	public VariableExpression(ap space, b_2 naming, String[][] values) {
		values(space, values);
	}

	public VariableExpression(ap space, b_2 naming, String name, int[] size) {
		define(space, naming, name, size);
	}

	/** Writes the row (a vector or a one-row matrix) into row r of this matrix. */
	public void setRow(int r, k row) {
		for (int c = 0; c < j[1]; c++) entries[r * j[1] + c] = row.entries[c];
	}

	public Definition getDefinition() {
		return new Definition();
	}

	/** The definition of a host constraint variable: the constraint it puts on a vector field, its normal component. */
	public class Definition {
		public h constraintFor(k field) {
			return field.dot(new k(f[0], null, VariableDB.ApiVar.normal.descr(), k.VECTOR));
		}
	}
}
