// Stand-in for the host program's API: the input definition of a feature's variable.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class InputDefinitionUtil {
	public static InputDefinition getDefinition(PhysicsFeature f, VariableDataBase v) {
		return new InputDefinition(v);
	}
}
