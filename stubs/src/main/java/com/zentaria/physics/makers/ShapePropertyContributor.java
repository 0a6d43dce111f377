// Stand-in for the host program's API: the settings of the shape functions of a feature's fields (their order).
package com.zentaria.physics.makers;

import com.zentaria.applapi.PropertyContributor;

public class ShapePropertyContributor implements PropertyContributor {
	private final boolean reduced;

	public ShapePropertyContributor(boolean reduced) {
		this.reduced = reduced;
	}

	public boolean isReduced() {
		return reduced;
	}
}
