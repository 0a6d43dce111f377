// Stand-in for the host program's API: static expression helpers under an obfuscated name: a function of expressions, an identity.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public class n {
	public static h a(String fn, k[] args) {
		return TensorUtil.callFunction(fn, args);
	}

	public static h a(int size, ap[] spaces) {
		return TensorUtil.identity(size, spaces);
	}

	/** The part of a vector in the plane of a 2D model: its components in the space's dimensions. */
	public static h a(k vector) {
		return h.of(vector.reduce());
	}
}
