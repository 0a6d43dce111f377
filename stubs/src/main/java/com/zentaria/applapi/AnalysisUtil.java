// Stand-in for the host program's API: whether a study is of a kind.
package com.zentaria.applapi;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;

public class AnalysisUtil {
	public static boolean isStudyOfType(ContextBase app, StudyFeature study, Physics physics, AnalysisID[] kinds) {
		return StudyUtil.hasAnalysis(app, study, physics, kinds);
	}

	public static boolean physicsHasAnalysis(ContextBase app, StudyFeature study, Physics physics, AnalysisID[] kinds) {
		return isStudyOfType(app, study, physics, kinds);
	}

	/** Whether the study step, as the feature's interface solves it, is of one of the kinds. */
	public static boolean featureHasAnalysis(ContextBase app, StudyFeature study, com.zentaria.model.internal.physics.PhysicsFeature f, AnalysisID[] kinds) {
		return StudyUtil.isFeatureAnalysis(app, study, f, kinds);
	}
}
