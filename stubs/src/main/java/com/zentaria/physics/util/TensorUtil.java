// Stand-in for the host program's API: tensor helpers of the physics interfaces.
package com.zentaria.physics.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class TensorUtil {
	/** A tensor (a named one, say) as a plain expression of its entries. */
	public static h toExpression(k tensor, PhysicsFeature f) {
		return h.of(tensor);
	}
}
