// Stand-in for the host program's API: a part that puts a feature on the entities of one dimension.
package com.zentaria.applapi.contributions;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.FeatureMaker;

public class DimensionContribution implements FeatureMaker, com.zentaria.applapi.PhysicsMaker {
	private final int dimension;

	public DimensionContribution(int dimension) {
		this.dimension = dimension;
	}

	public int[] getEntityDimensions(ApplEnvironment app, int sdim) {
		return new int[] {dimension < 0 ? sdim : dimension};
	}

	/** On the domains: the entities of the space dimension. */
	public DimensionContribution() {
		this(-1);
	}
}
