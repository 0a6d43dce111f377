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

	/** A variable of the given name and size in the space, with the entries of value. */
	public Expression(ap space, k value, String name, int[] size) {
		copy(value, space);
	}

	public h applyFunction(String fn) {
		return apply(fn);
	}

	/** A component by its index ("1"); a scalar, or any other name, gives the first (the scalar itself). */
	public h component(String name) {
		return name.matches("\\d+") && Integer.parseInt(name) < entries.length ? component(new int[] {Integer.parseInt(name)}) : component(new int[] {0});
	}

	public h compose(String name) {
		return component(name);
	}

	/** A scalar stretched over a space: the same entry for each component. */
	public h expandTo(ap space) {
		return n();
	}

	/** Sets the spaces the expression lives in (the text is the same). */
	public void setDims(SpaceDimension[] dims) {
		f = dims.clone();
	}

	/** An expression text in a frame's coordinates (none: null). */
	public Expression(Coordinates frame, String expr) {
		copy(new k(expr), (ap) frame);
	}

	/** A named variable in a frame, named by the naming context. */
	public Expression(Coordinates frame, b_2 naming, String name, int[] shape) {
		define((ap) frame, naming, name, shape);
	}

	/** A named tensor whose indices live in the given frames, one per index. */
	public Expression(Coordinates[] frames, b_2 naming, String name, int[] shape) {
		ap[] spaces = new ap[frames.length];
		for (int i = 0; i < frames.length; i++) spaces[i] = (ap) frames[i];
		define(spaces, naming, name, shape);
	}
}
