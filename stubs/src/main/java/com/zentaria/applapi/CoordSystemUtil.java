// Stand-in for the host program's API: the coordinate system a feature uses.
package com.zentaria.applapi;

import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class CoordSystemUtil {
	/** The tag of the feature's coordinate system setting; the global system (ApiRes.aD) when none is set. */
	public static String getCoordSystemTag(ContextBase app, PhysicsFeature f, boolean material) {
		String tag = f.getString("coordinateSystem");
		return tag.equals("0") ? VariableDB.ApiRes.aD.name() : tag;
	}
}
