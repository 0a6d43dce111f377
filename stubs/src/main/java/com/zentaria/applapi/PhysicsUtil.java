// Stand-in for the host program's API: static physics helpers under another readable name (see EquationUtil).
package com.zentaria.applapi;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class PhysicsUtil extends EquationUtil {
	public static boolean isAnalysis(ContextBase app, StudyFeature step, Object physicsOrFeature, AnalysisID[] kinds) {
		return isStudy(step, kinds);
	}

	public static String dependentVariable(ContextBase app, PhysicalQuantityID q, String[] suffixes) {
		return a(app, q, suffixes);
	}
}
