// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.util.ap;

public class FramedTensor extends TensorVariable {
	protected FramedTensor() {
	}

	public FramedTensor(k wrap) {
		copy(wrap, null);
	}

	public FramedTensor(k wrap, ap space) {
		copy(wrap, space);
	}
}
