// Stand-in for the host program's API: finds the description of a feature's material property.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class VariableDefLookup {
	public static VariableDef find(PhysicsFeature f, VariableDataBase v) {
		return new VariableDef(v, "def");
	}
}
