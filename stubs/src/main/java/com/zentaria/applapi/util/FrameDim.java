// Stand-in for the host program's API: one of the names of a space (see ap); above SpaceDimension, since the plug-in
// assigns the frame spaces it gets to it.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class FrameDim extends SDim {
	protected FrameDim(String[] coords, SDimType type) {
		super(coords, type);
	}
}
