// Stand-in for the host program's API: a part that restricts a feature's selection to entities of one dimension.
package com.zentaria.applapi.properties;

import com.zentaria.applapi.PropertyContributor;

public class DimensionPropertyContributor implements PropertyContributor {
	private final int dim;

	public DimensionPropertyContributor(int dim) {
		this.dim = dim;
	}

	@Override
	public String toString() {
		return "entities of dimension " + dim;
	}
}
