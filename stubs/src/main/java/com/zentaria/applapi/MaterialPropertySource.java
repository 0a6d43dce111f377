// Stand-in for the host program's API: a part that names the material properties it reads.
package com.zentaria.applapi;

import com.zentaria.applapi.util.PropertyDescriptor;

public interface MaterialPropertySource {
	default PropertyDescriptor[] getVariableDescriptors() {
		return null;
	}
}
