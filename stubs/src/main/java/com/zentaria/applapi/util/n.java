// Stand-in for the host program's API: static expression helpers under an obfuscated name: a function of expressions, an identity.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public class n {
	public static h a(String fn, k[] args) {
		return TensorUtil.callFunction(fn, args);
	}

	/** The coordinates of the space as a vector. */
	public static h a(ap space, boolean spatial) {
		return VariableUtil.coordinates(space, spatial);
	}

	/** The zero matrix over the spaces. */
	public static h a(ap[] spaces) {
		return h.of(new com.zentaria.applapi.variables.MatrixExpr(spaces));
	}

	public static h a(int size, ap[] spaces) {
		return TensorUtil.identity(size, spaces);
	}

	/** The part of a vector in the plane of a 2D model: its components in the space's dimensions. */
	public static h a(k vector) {
		return h.of(vector.reduce());
	}
}
