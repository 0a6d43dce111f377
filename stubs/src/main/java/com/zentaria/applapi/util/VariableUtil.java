// Stand-in for the host program's API: helpers on variable expressions: a feature's reading of an interface variable,
// and simplification in place.
package com.zentaria.applapi.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class VariableUtil {
	/** The expression as the feature reads it: a copy in the model's space. */
	public static h resolve(Appl2Model model, PhysicsFeature f, k expr) {
		return h.of(expr);
	}

	// ---- rigid connectors ----
	/** A call of the function with the arguments: fn(a, b). */
	public static h function(String fn, k[] args) {
		return k.call(fn, args);
	}

	/** The vector in global coordinates (the stand-in's features have no local system, so the same). */
	public static h toGlobal(Appl2Model model, PhysicsFeature f, k vector) {
		return h.of(vector);
	}

	/** The zero vector of the space. */
	public static h zeroVector(ap space) {
		return h.of(new k(space, null, new String[] {"0", "0", "0"}));
	}

	/** The coordinates of the space as a vector. */
	public static h coordinates(ap space, boolean spatial) {
		return h.of(new k(space, null, space.getCoordNames()));
	}

	/** The descriptions of the components: the description with each coordinate ("Center_of_rotation_x#X"). */
	public static String[] componentDescriptions(k vector, String descr) {
		String[] coords = vector.spaces()[0].getCoordNames();
		String[] d = new String[coords.length];
		for (int n = 0; n < d.length; n++) d[n] = descr + "_x#" + coords[n];
		return d;
	}

	/** Simplifies the entries in place (the stand-in's texts are already as simple as it makes them). */
	public static void simplify(k expr) {
		expr.simplify();
	}

	/** The components of a vector expression, each a scalar. */
	public static h[] components(k expr) {
		h[] c = new h[expr.getShape()[0]];
		for (int i = 0; i < c.length; i++) c[i] = expr.component(new int[] {i, 0});
		return c;
	}

	/** The index spaces of an n-by-n tensor (its base spaces give way to the fixed size). */
	public static SDim[] tensorSDim(int n, SDim[] bases) {
		return new SDim[] {new FixedSDim(n), new FixedSDim(n)};
	}
}
