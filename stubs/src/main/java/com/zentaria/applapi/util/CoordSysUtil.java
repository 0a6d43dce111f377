// Stand-in for the host program's API: the coordinate system a feature's settings refer to.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.physics.PhysicsFeature;

public class CoordSysUtil {
	public static String getCoordinateSystem(PhysicsFeature f) {
		return f.hasParam("coordinateSystem") ? f.getString("coordinateSystem") : "global";
	}
}
