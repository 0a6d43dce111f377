// Stand-in for the host program's API: one of the names of the helpers that name a feature's inputs (see ae).
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ModelInputUtil {
	public static String inputName(PhysicsFeature f, VariableDataBase v) {
		return ae.a(f, v);
	}
}
