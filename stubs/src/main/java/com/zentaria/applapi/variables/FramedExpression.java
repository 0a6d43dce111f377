// Stand-in for the host program's API: one of the names of the expression type (see k); as a constructor, the
// expression with its indices in the given frame's space.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.ap;

public class FramedExpression extends VariableMatrix {
	protected FramedExpression() {
	}

	public FramedExpression(k wrap, ap frame) {
		copy(wrap, frame);
	}
}
