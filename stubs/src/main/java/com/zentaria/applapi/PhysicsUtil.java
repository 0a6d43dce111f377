// Stand-in for the host program's API: whether a study step is of a kind (see StudyUtil).
package com.zentaria.applapi;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;

public class PhysicsUtil {
	public static boolean isAnalysis(ContextBase app, StudyFeature study, Physics physics, AnalysisID[] kinds) {
		return StudyUtil.hasAnalysis(app, study, physics, kinds);
	}
}
