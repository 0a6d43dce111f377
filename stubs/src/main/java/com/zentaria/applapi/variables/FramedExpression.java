// Stand-in for the host program's API: one of the names of the expression type (see k): an expression in a frame's
// space.
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.ap;

public class FramedExpression extends PhysicalQuantityVar {
	public FramedExpression(k wrap, ap space) {
		copy(wrap, space);
	}
}
