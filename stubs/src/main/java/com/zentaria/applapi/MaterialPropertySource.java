// Stand-in for the host program's API: a part that names the material properties it reads; the features hand such
// makers on as physical models, material contributions and auxiliary parts, so it is each of those.
package com.zentaria.applapi;

import com.zentaria.applapi.util.PropertyDescriptor;

public interface MaterialPropertySource extends PhysicalModel, MaterialContribution, FieldContributor, FeatureMaker {
	default PropertyDescriptor[] getVariableDescriptors() {
		return null;
	}
}
