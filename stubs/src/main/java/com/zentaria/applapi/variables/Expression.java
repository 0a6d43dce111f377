// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

import com.zentaria.applapi.b_2;
import com.zentaria.applapi.util.Coordinates;
import com.zentaria.applapi.util.SpaceDimension;
import com.zentaria.applapi.util.ap;

public class Expression extends k {
	protected Expression() {
	}

	public Expression(String expr) {
		copy(new k(expr), null);
	}

	public Expression(k wrap) {
		copy(wrap, null);
	}

	/** A variable named in the naming context (b_2) given. */
	public Expression(Object naming, String name) {
		copy(naming instanceof b_2 ? new k((b_2) naming, name) : new k(name), null);
	}

	public h applyFunction(String fn) {
		return apply(fn);
	}

	/** A component by its index ("1"); a scalar gives the first (itself); any other name ("phase") is the whole expression. */
	public h component(String name) {
		return !name.matches("\\d+") ? n() : Integer.parseInt(name) < entries.length ? component(new int[] {Integer.parseInt(name)}) : component(new int[] {0});
	}

	public h compose(String name) {
		return component(name);
	}

	/** A scalar stretched over a space: the same entry for each component. */
	public h expandTo(ap space) {
		return n();
	}

	/** Sets the spaces the expression lives in (the text is the same). */
	public h setDims(SpaceDimension[] dims) {
		f = dims.clone();
		return h.of(this);
	}

	/** An expression text (a name) in a frame's coordinates (none: null, for a global name such as the time t). */
	public Expression(Coordinates frame, String expr) {
		copy(new k(expr), (ap) frame);
	}

	/**
	 * A named variable in a frame: named by the naming context when one is given, or with the entries of the given
	 * value (an expression the name stands for); a variable of that name put in the frame is named in its coordinates
	 * (the normal n in the spatial frame: nx, ny, nz).
	 */
	public Expression(Coordinates frame, Object namingOrValue, String name, int[] shape) {
		if (namingOrValue instanceof k) {
			copy((k) namingOrValue, (ap) frame);
			if (frame != null && name != null && name.equals(((k) namingOrValue).g())) j(name);
		} else define((ap) frame, (b_2) namingOrValue, name, shape);
	}

	/** A matrix of the given entries in the frame. */
	public Expression(ap frame, b_2 naming, String[][] values) {
		copy(new k(frame, naming, values), frame);
	}

	/** A column vector of the given entries in the frame. */
	public Expression(ap frame, b_2 naming, String[] values) {
		String[][] v = new String[values.length][1];
		for (int n = 0; n < values.length; n++) v[n][0] = values[n];
		values(frame, v);
	}

	/** A named tensor whose indices live in the given frames, one per index. */
	public Expression(Coordinates[] frames, b_2 naming, String name, int[] shape) {
		ap[] spaces = new ap[frames.length];
		for (int i = 0; i < frames.length; i++) spaces[i] = (ap) frames[i];
		define(spaces, naming, name, shape);
	}
}
