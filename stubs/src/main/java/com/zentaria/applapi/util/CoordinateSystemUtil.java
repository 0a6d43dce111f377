// Stand-in for the host program's API: a feature's own coordinate system. The stand-in's features use the global
// system, so there is none to transform from.
package com.zentaria.applapi.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class CoordinateSystemUtil {
	public static boolean hasCoordinateSystem(Appl2Model model, PhysicsFeature f) {
		return f.hasParam("coordinateSystem") && !f.getString("coordinateSystem").equals("global");
	}

	public static TransformUtil.Transform getTransformation(ap space) {
		return TransformUtil.transform(space);
	}
}
