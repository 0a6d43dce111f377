// Stand-in for the host program's API: one of the names of a part that names the material properties it reads.
package com.zentaria.applapi;

import com.zentaria.applapi.util.PropertyDefault;

public interface PropertyDefaultProvider extends MaterialMaker, MaterialContribution, FieldContributor, PhysicalModel {
	default PropertyDefault[] getPropertyDefaults() {
		return null;
	}
}
