// Stand-in for the host program's API: whether a feature is solved geometrically nonlinear in a study step.
package com.zentaria.physics.util;

import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class GeometricNonlinearityUtil {
	/** The interface's geometricNonlinearity property, or the study step's own switch. */
	public static boolean isGeometricallyNonlinear(PhysicsFeature feature, StudyFeature study) {
		return feature.getApplmode().getString("geometricNonlinearity").equals("1")
				|| study != null && study.getString("geometricNonlinearity").equals("1");
	}
}
