// Stand-in for the host program's API: one of the names of a space (see ap): the coordinates of a frame.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class Frame extends SpaceDimension {
	protected Frame(String[] coords, SDimType type) {
		super(coords, type);
	}

	public Frame(com.zentaria.model.internal.Frame frame, SDimType type) {
		super(frame.coord(), type);
	}
}
