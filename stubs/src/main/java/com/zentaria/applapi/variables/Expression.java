// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.Coordinates;
import com.zentaria.applapi.util.ap;

public class Expression extends Tensor {
	protected Expression() {
	}

	public Expression(String expr) {
		copy(new k(expr), null);
	}

	/** An expression text in a frame's coordinates (none: null). */
	public Expression(Coordinates frame, String expr) {
		copy(new k(expr), (ap) frame);
	}

	/** A named variable in a frame, named by the naming context. */
	public Expression(Coordinates frame, b_2 naming, String name, int[] shape) {
		define((ap) frame, naming, name, shape);
	}

	/** A named tensor whose indices live in the given frames, one per index. */
	public Expression(Coordinates[] frames, b_2 naming, String name, int[] shape) {
		ap[] spaces = new ap[frames.length];
		for (int i = 0; i < frames.length; i++) spaces[i] = (ap) frames[i];
		define(spaces, naming, name, shape);
	}
}
