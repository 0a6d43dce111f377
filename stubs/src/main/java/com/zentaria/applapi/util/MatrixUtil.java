// Stand-in for the host program's API: matrix helpers.
package com.zentaria.applapi.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class MatrixUtil {
	public static h identity(int n, ap[] spaces) {
		return TensorUtil.identity(n, spaces);
	}

	/** An expression as a tensor of the model's spaces for the feature. */
	public static h tensorExpr(Appl2Model model, PhysicsFeature f, k x) {
		return h.of(x);
	}
}
