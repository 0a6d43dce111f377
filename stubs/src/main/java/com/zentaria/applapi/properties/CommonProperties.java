// Stand-in for the host program's API: the settings every feature on entities of one dimension has: that dimension.
package com.zentaria.applapi.properties;

import com.zentaria.applapi.PropertyDefiner;

public class CommonProperties implements PropertyDefiner {
	private final int dimension;

	/** For the feature's own entity dimension (-1: not fixed here). */
	public CommonProperties() {
		this(-1);
	}

	public CommonProperties(int dimension) {
		this.dimension = dimension;
	}

	public int getEntityDimension() {
		return dimension;
	}
}
