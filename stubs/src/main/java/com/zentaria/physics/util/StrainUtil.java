// Stand-in for the host program's API: forms of a strain tensor. The stand-in keeps every form as the tensor.
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class StrainUtil {
	public static h tensorForm(k strain, PhysicsFeature f) {
		return h.of(strain);
	}

	public static h vectorForm(k strain, PhysicsFeature f) {
		return h.of(strain);
	}
}
