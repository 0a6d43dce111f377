// Stand-in for the host program's API: under an obfuscated name: the key of a feature's input for a variable.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ae {
	public static VariableDataBase a(PhysicsFeature f, VariableDataBase v) {
		return v;
	}
}
