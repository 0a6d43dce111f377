// Stand-in for the host program's API: forms of a strain or stress tensor. The stand-in keeps every form as the tensor.
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class TensorForms {
	public static h toVoigt(k tensor, PhysicsFeature f) {
		return h.of(tensor);
	}

	/** The tensor cut to the space dimensions of its spaces. */
	public static h reduce(k tensor, PhysicsFeature f) {
		return h.of(tensor.reduce());
	}

	/** The tensor as a matrix: the stand-in keeps it as it is. */
	public static h toMatrix(k tensor, PhysicsFeature f) {
		return h.of(tensor);
	}
}
