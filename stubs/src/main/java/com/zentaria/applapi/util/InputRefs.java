// Stand-in for the host program's API: the keys the model reads a feature's inputs by (see ae).
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class InputRefs {
	/** The material property the feature reads for the variable. */
	public static String materialProperty(PhysicsFeature f, VariableDataBase v) {
		return ae.a(f, v);
	}

	/** The model input the feature reads for the quantity. */
	public static String inputQuantity(PhysicsFeature f, PhysicalQuantityID q, String[] suffixes) {
		return ae.a(f, q, suffixes);
	}
}
