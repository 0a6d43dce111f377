// Stand-in for the host program's API: which damping a study step solves for, and the loss-factor display line.
package com.zentaria.physics.util;

import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.PhysicsApp;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class DampingUtil {
	/** Damping acts in every dynamic study step (transient and the frequency-domain kinds). */
	public static boolean hasTimeDamping(StudyFeature study, PhysicsFeature feature, PhysicsApp app) {
		return study != null && study.getAnalysisID() != ComAnalysisID.Stationary;
	}

	/** Frequency-domain damping: frequency and eigenfrequency steps. */
	public static boolean hasFrequencyDamping(StudyFeature study, PhysicsFeature feature, PhysicsApp app) {
		return study != null && (study.getAnalysisID() == ComAnalysisID.Frequency || study.getAnalysisID() == ComAnalysisID.Eigenfrequency);
	}

	/** Rayleigh damping is given by its mass and stiffness factors (alpha, beta), the only form here. */
	public static boolean isAlphaBeta() {
		return true;
	}

	/** The loss-factor line: the quantity becomes complex, q(1 sign i eta). */
	public static EquationText lossLine(String quantity, String eta, String sign, String index) {
		String q = quantity + index;
		return new EquationText(q + " \\rightarrow " + q + "(1 " + sign + " i" + eta + index + ")");
	}

	public static EquationText lossLine(String quantity, String eta, String sign) {
		return lossLine(quantity, eta, sign, "");
	}
}
