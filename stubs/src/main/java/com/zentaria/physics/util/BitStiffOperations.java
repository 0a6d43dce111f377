// Stand-in for the host program's API: whether a complex (loss-factor) stiffness applies in the study.
package com.zentaria.physics.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;

public class BitStiffOperations {
	/** A complex stiffness is solved for in the frequency domain only (frequency and eigenfrequency steps). */
	public static boolean isApplicable(Appl2Model model) {
		return model.a(new AnalysisID[] {ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency});
	}
}
