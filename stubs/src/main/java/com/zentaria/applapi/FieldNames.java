// Stand-in for the host program's API: the names of an interface's fields, as settings saved under old names give them.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;

import java.util.Map;

public class FieldNames {
	/** Each default field name, or the name the old settings saved it under. */
	public static String[] fieldNames(Physics physics, Map<String, String> oldSettings, String[] defaults) {
		String[] names = defaults.clone();
		for (int i = 0; i < names.length; i++) names[i] = oldSettings.getOrDefault(names[i], names[i]);
		return names;
	}

	/** The field of a quantity (named as its first dependent variable), with the suffixes appended. */
	public static String fieldName(ContextBase app, PhysicalQuantityID q, String[] suffixes) {
		return DepVarUtil.depVarNames(app, q)[0] + String.join("", suffixes);
	}
}
