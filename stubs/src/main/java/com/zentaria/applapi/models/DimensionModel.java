// Stand-in for the host program's API: a part that restricts a feature to entities of one dimension; the settings
// it declares say which (and whether the selection may be empty).
package com.zentaria.applapi.models;

import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.DefinitionBuilder;
import com.zentaria.applapi.ModelDefinition;

public class DimensionModel implements ModelDefinition {
	private final int dim;
	private final boolean allowEmpty;

	public DimensionModel(int dim, boolean allowEmpty) {
		this.dim = dim;
		this.allowEmpty = allowEmpty;
	}

	@Override
	public String toString() {
		return "entities of dimension " + dim + (allowEmpty ? " or none" : "");
	}
}
