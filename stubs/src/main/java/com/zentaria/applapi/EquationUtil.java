// Stand-in for the host program's API: static display and study helpers under a readable name (the twin of d):
// a quantity's symbol, and whether a study step is of given kinds.
package com.zentaria.applapi;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class EquationUtil extends d {
	public static String quantitySymbol(ContextBase app, PhysicalQuantityID q, String[] suffixes) {
		return a(app, q, suffixes);
	}

	public static boolean hasAnalysis(ContextBase app, StudyFeature step, Object physicsOrFeature, AnalysisID[] kinds) {
		return isStudy(step, kinds);
	}
}
