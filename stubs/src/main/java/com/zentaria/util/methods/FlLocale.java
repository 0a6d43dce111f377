// Stand-in for the host program's API: the localized texts: the host loads the bundles plug-ins name, and a key resolves
// to its text in the first bundle that holds it (or stays as it is).
package com.zentaria.util.methods;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class FlLocale {
	private static final List<ResourceBundle> BUNDLES = new ArrayList<>();

	public static void addBundle(ResourceBundle bundle) {
		BUNDLES.add(bundle);
	}

	public static String getString(String key) {
		for (ResourceBundle b : BUNDLES)
			if (b.containsKey(key)) return b.getString(key);
		return key;
	}
}
