// Stand-in for the host program's API: one of the names of a space (see ap): the axes of a coordinate system.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class CoordinateSystem extends SpaceDimension {
	public CoordinateSystem(com.zentaria.model.internal.Frame frame, SDimType type) {
		super(frame.coord(), type);
	}
}
