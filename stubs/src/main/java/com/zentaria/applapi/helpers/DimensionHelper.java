// Stand-in for the host program's API: a settings part that tells the feature's settings the dimension of the
// entities it acts on (boundaries, for a boundary condition).
package com.zentaria.applapi.helpers;

import com.zentaria.applapi.ParameterDeclarer;

public class DimensionHelper implements ParameterDeclarer {
	private final int dimension;

	public DimensionHelper(int dimension) {
		this.dimension = dimension;
	}

	public int getDimension() {
		return dimension;
	}
}
