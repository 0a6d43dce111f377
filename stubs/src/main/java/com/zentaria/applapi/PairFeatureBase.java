// Stand-in for the host program's API: one of the names of the base of a feature on a pair of boundaries (see
// PairFeature), with its pair inputs (PairInputs): which pair the feature acts on.
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;

public abstract class PairFeatureBase extends PairFeature {
	protected PairFeatureBase(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	public static class PairInputs implements InputProvider {
		private final PairFeatureBase feature;

		public PairInputs(PairFeatureBase feature) {
			this.feature = feature;
		}

		@Override
		public void initInputs(InputsBuilder settings, ApplContext app) {
			settings.a("pairs", feature.getTag() + "_pairs");
		}
	}
}
