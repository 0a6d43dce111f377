// Stand-in for the host program's API: a part that shows its equations.
package com.zentaria.applapi;

import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;

public interface SubEquation {
	default DisplayBase buildEquations(StudyFeature study, PhysicsFeature f, ApplEnv app) {
		return null;
	}
}
