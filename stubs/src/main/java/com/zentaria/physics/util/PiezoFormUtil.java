// Stand-in for the host program's API: the piezoelectric constitutive form of a feature.
package com.zentaria.physics.util;

import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class PiezoFormUtil {
	/** Whether the feature's constitutive relation is the stress-charge form (C, e) rather than strain-charge. */
	public static boolean useCE(PhysicsFeature feature, StudyFeature study) {
		return feature.getString("ConstitutiveRelation").equals(PiezoDB.Res.StressCharge.name());
	}
}
