// Stand-in for the host program's API: under an obfuscated name, the base of a feature on a pair of boundaries (see
// PairFeature), with its pair settings (b): which pair the feature acts on.
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;

public abstract class k extends ApplFeature {
	protected k(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}

	protected k(String tag, String descr, String shortName, ContextBase app) {
		super(tag, descr, shortName, app);
	}

	/** The settings of the pair: the pairs the feature acts on. */
	public static class b implements SettingsDefinition {
		private final k feature;

		public b(k feature) {
			this.feature = feature;
		}

		@Override
		public void initSettings(SettingsBuilder settings, ApplEnvironment app) {
			settings.a("pairs", feature.getTag() + "_pairs");
		}
	}
}
