// Stand-in for the host program's API: the solid-mechanics study kinds.
package com.zentaria.physics.util;

import com.zentaria.model.analysis.AnalysisID;

public class SolidAnalysisOperationProvider {
	public enum SolidAnalysisID implements AnalysisID {
		LinearBuckling, b, QuasiStatic, HarmonicPerturbation, a;

		public String id() {
			return name();
		}
	}
}
