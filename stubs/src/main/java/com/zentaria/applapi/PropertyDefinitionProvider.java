// Stand-in for the host program's API: a part that lists the material properties it reads; the host calls the hook.
package com.zentaria.applapi;

import com.zentaria.applapi.util.PropertyDefinition;

public interface PropertyDefinitionProvider extends FeatureMaker {
	default PropertyDefinition[] getPropertyDefinitions() {
		return null;
	}
}
