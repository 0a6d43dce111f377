// Stand-in for the host program's API: a part that names the override properties of a feature, built from the names of
// the interface's fields (overwriteNames).
package com.zentaria.applapi;

import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;

public class FeatureOverwrites {
	protected final ResourceDataBase res;
	protected String[] overwriteNames;

	public FeatureOverwrites(ResourceDataBase res, IApplMode mode) {
		this.res = res;
		overwriteNames = ((ContextBase) mode).getModelApplMode().fieldNames();
	}

	public String[] getOverwrites(IApplMode mode, int level) {
		return overwriteNames.clone();
	}
}
