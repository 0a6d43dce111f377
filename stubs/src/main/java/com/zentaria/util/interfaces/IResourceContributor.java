// Stand-in for the host program's API: what a plug-in implements to name its resource bundles.
package com.zentaria.util.interfaces;

import java.net.URL;
import java.util.Enumeration;

public interface IResourceContributor {
	String getPluginName();

	String getResource();

	String getErrorResource();

	Enumeration<URL> findResources(String name, String path);
}
