// Stand-in for the host program's API: the space of a coordinate system's axes (see ap).
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Coordsys;
import com.zentaria.model.internal.FrameType;

public class CoordsysDimension extends SpaceDimension {
	public CoordsysDimension(Coordsys coordsys, FrameType frame) {
		super(new String[] {coordsys.tag() + "1", coordsys.tag() + "2", coordsys.tag() + "3"}, null);
	}
}
