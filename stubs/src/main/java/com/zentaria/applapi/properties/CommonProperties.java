// Stand-in for the host program's API: the settings every feature on entities of one dimension has: that dimension.
package com.zentaria.applapi.properties;

import com.zentaria.applapi.PropertyDefiner;

public class CommonProperties implements PropertyDefiner {
	private final int dimension;

	public CommonProperties(int dimension) {
		this.dimension = dimension;
	}

	public int getEntityDimension() {
		return dimension;
	}
}
