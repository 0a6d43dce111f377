/*
 * Supplies fixed identifiers for the solid plugin: its plugin name and the class names of its
 * resource and error resources; findResources returns null for any name and path.
 */
package com.zentaria.solid.resources;

import com.zentaria.util.interfaces.IResourceContributor;

import java.net.URL;
import java.util.Enumeration;

public class SolidResourceContributor implements IResourceContributor {
	@Override
	public String getPluginName() {
		return "com.zentaria.solid";
	}

	@Override
	public String getResource() {
		return "com.zentaria.solid.resources.SolidResource";
	}

	@Override
	public String getErrorResource() {
		return "com.zentaria.solid.resources.SolidError";
	}

	@Override
	public Enumeration<URL> findResources(String name, String path) {
		return null;
	}
}
