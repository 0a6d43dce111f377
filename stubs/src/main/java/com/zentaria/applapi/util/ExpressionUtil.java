// Stand-in for the host program's API: static expression helpers under a readable name (the twin of n): a function of
// expressions and the position vector.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public class ExpressionUtil extends n {
	public static h function(String fn, k[] args) {
		return a(fn, args);
	}

	/** The position vector: the space's coordinates. */
	public static h positionVector(ap space, boolean unique) {
		return Coordinates.coordinateVector(space, unique);
	}

	public static h normalize(k v) {
		return v.divide(v.norm());
	}

	/** A call of a named operator on the expression. */
	public static h call(String fn, k arg) {
		return arg.apply(fn);
	}

	public static h coordinates(ap space, boolean unique) {
		return positionVector(space, unique);
	}
}
