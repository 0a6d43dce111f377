// Stand-in for the host program's API: one of the names of the expression type (see k), with the constructors the
// plug-in calls under this name: a text, a name in a frame, and a vector of texts.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.ap;

public class Expression extends TensorExpr {
	protected Expression() {
	}

	public Expression(String expr) {
		super(expr);
	}

	/** A name, in the given frame (none for a global name such as the time t). */
	public Expression(ap frame, String name) {
		super(name);
		if (frame != null) f = new ap[] {frame, frame};
	}

	/** A column vector of the given entries in the frame. */
	public Expression(ap frame, b_2 naming, String[] values) {
		String[][] v = new String[values.length][1];
		for (int n = 0; n < values.length; n++) v[n][0] = values[n];
		values(frame, v);
	}

	/** A copy of an expression. */
	public Expression(k wrap) {
		copy(wrap, null);
	}

	/** A named variable with its naming, in a frame. */
	public Expression(ap frame, b_2 naming, String name, int[] shape) {
		define(frame, naming, name, shape);
	}
}
