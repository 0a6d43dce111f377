// Stand-in for the host program's API: questions about the analysis a study step runs.
package com.zentaria.applapi;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.Physics;

public final class StudyAnalysis {
	private StudyAnalysis() {
	}

	/** Whether the study step runs one of the analyses given. */
	public static boolean hasAnalysis(PhysicsApp app, StudyFeature study, Physics mode, AnalysisID[] analyses) {
		if (study == null) return false;
		for (AnalysisID a : analyses)
			if (a == study.getAnalysisID()) return true;
		return false;
	}
}
