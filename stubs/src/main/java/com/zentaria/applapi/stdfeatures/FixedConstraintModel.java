// Stand-in for the host program's API: the standard settings of a fixed constraint: the constraint settings, and
// the selection the constraint acts on shown on the feature.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.DefinitionBuilder;
import com.zentaria.applapi.ModelDefinition;

public class FixedConstraintModel implements ModelDefinition {
	@Override
	public void defineConstraints(DefinitionBuilder settings, ApplEnv app) {
		settings.a(ConstraintSettings.TYPE, "bidirectional");
		settings.a(ConstraintSettings.METHOD, "elemental");
	}
}
