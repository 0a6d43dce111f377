// Stand-in for the host program's API: one of the names of a space (see ap). It stands just above SpaceDimension, since
// a SpaceDimension (a shell's frame space) is assigned to a FrameDim.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class FrameDim extends SDim {
	protected FrameDim(String[] coords, SDimType type) {
		super(coords, type);
	}
}
