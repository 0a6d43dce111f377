// Stand-in for the host program's API: gives a setting's description from a resource key.
package com.zentaria.applapi.util;

public class ResourceDescriptionProvider {
	private final String key;

	public ResourceDescriptionProvider(Object app, String key) {
		this.key = key;
	}

	public String getDescription() {
		return key;
	}
}
