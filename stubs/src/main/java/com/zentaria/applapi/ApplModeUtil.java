// Stand-in for the host program's API: static helpers of the interface: whether a study step is of a kind
// (see StudyUtil), the tag of a feature's coordinate system.
package com.zentaria.applapi;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ApplModeUtil {
	public static boolean isAnalysisActive(ContextBase app, StudyFeature study, Physics physics, AnalysisID[] kinds) {
		return StudyUtil.hasAnalysis(app, study, physics, kinds);
	}

	public static String coordSystemTag(ContextBase app, PhysicsFeature f, boolean material) {
		return FeatureLookup.coordSystemName(app, f, material);
	}
}
