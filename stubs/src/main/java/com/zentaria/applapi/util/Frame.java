// Stand-in for the host program's API: one of the names of a space (see ap): the coordinates of a frame, or one
// axis of it.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class Frame extends SpaceDimension {
	private final int axis;

	public Frame(String[] coords, SDimType type) {
		this(coords, type, -1);
	}

	protected Frame(String[] coords, SDimType type, int axis) {
		super(coords, type);
		this.axis = axis;
	}

	public Frame(com.zentaria.model.internal.Frame frame, SDimType type) {
		this(frame.coord(), type);
	}

	/** Each axis of the frame as a space of its own. */
	public Frame[] axes() {
		String[] c = getCoordNames();
		Frame[] r = new Frame[c.length];
		for (int n = 0; n < c.length; n++) r[n] = new Frame(new String[] {c[n]}, getType(), n);
		return r;
	}

	/** The index of this axis in its frame, or -1 for the whole frame. */
	public int axis() {
		return axis;
	}
}
