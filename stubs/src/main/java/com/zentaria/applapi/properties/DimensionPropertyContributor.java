// Stand-in for the host program's API: the setting of the entity dimension a feature acts on.
package com.zentaria.applapi.properties;

import com.zentaria.applapi.PropertyContributor;

public class DimensionPropertyContributor implements PropertyContributor {
}
