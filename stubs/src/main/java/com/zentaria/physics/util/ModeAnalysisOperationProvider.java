// Stand-in for the host program's API: the mode-analysis study kind.
package com.zentaria.physics.util;

import com.zentaria.model.analysis.AnalysisID;

public class ModeAnalysisOperationProvider {
	public enum ModeAnalysisID implements AnalysisID {
		a;

		/** The readable name of the same kind. */
		public static final ModeAnalysisID ModeAnalysis = a;

		public static final ModeAnalysisID MODE_ANALYSIS = a;

		public String id() {
			return "ModeAnalysis";
		}
	}
}
