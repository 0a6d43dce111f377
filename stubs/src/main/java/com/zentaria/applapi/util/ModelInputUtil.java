// Stand-in for the host program's API: names of a feature's model inputs.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ModelInputUtil {
	/** The name of the feature's input of a quantity (as ae.a gives it). */
	public static String inputName(PhysicsFeature f, PhysicalQuantityID q, String[] suffixes) {
		return ae.a(f, q, suffixes);
	}

	public static String inputName(PhysicsFeature f, VariableDataBase v) {
		return ae.a(f, v);
	}
}
