// Stand-in for the host program's API: a part that restricts a feature's selection to entities of one dimension
// (the setting of the entity dimension a feature acts on).
package com.zentaria.applapi.properties;

import com.zentaria.applapi.PropertyContributor;

public class DimensionPropertyContributor implements PropertyContributor {
	private final int dim;

	/** The dimension of the feature's own selection. */
	public DimensionPropertyContributor() {
		this(-1);
	}

	public DimensionPropertyContributor(int dim) {
		this.dim = dim;
	}

	@Override
	public String toString() {
		return dim < 0 ? "entities of the feature's dimension" : "entities of dimension " + dim;
	}
}
