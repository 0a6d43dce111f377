// Stand-in for the host program's API: study helpers.
package com.zentaria.applapi;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;

import java.util.Arrays;

public class StudyUtil {
	public static boolean hasAnalysis(ContextBase app, StudyFeature step, Physics physics, AnalysisID[] kinds) {
		return step != null && Arrays.asList(kinds).contains(step.getAnalysisID());
	}

	public static boolean isAnalysis(ContextBase app, StudyFeature step, Physics physics, AnalysisID[] kinds) {
		return hasAnalysis(app, step, physics, kinds);
	}

	/** Whether the study step, as the feature's interface solves it, is of one of the kinds. */
	public static boolean isFeatureAnalysis(ContextBase app, StudyFeature step, com.zentaria.model.internal.physics.PhysicsFeature f, AnalysisID[] kinds) {
		return hasAnalysis(app, step, f.getApplmode(), kinds);
	}
}
