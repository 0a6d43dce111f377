// Stand-in for the host program's API: a material property a part requests (k), as an item of a feature's properties.
package com.zentaria.applapi.util;

import com.zentaria.applapi.PropertyContributor;

public class PropertyItem implements PropertyContributor {
	private final k request;

	public PropertyItem(k request) {
		this.request = request;
	}

	@Override
	public String toString() {
		return "material property " + request;
	}
}
