// Stand-in for the host program's API: the part that constrains a connector's selection up to the given zero-based
// highest space dimension index.
package com.zentaria.applapi.constraints;

import com.zentaria.applapi.FeatureMaker;

public class ConstraintMaker implements FeatureMaker {
	private final int maxDimIndex;

	public ConstraintMaker(int maxDimIndex) {
		this.maxDimIndex = maxDimIndex;
	}

	@Override
	public String toString() {
		return "constraint up to dimension index " + maxDimIndex;
	}
}
