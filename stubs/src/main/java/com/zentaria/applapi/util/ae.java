// Stand-in for the host program's API: under an obfuscated name, the names of a feature's inputs (the key
// the model reads a feature input by) and the feature's scope.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ae {
	public static String a(PhysicsFeature f, VariableDataBase v) {
		return v.name();
	}

	public static String a(PhysicsFeature f, PhysicalQuantityID q) {
		return q.fieldName();
	}

	public static String a(PhysicsFeature f, PhysicalQuantityID q, String[] suffixes) {
		return q.fieldName() + String.join("", suffixes);
	}

	public static String d(PhysicsFeature f) {
		return FeatureScope.scopeOf(f);
	}
}
