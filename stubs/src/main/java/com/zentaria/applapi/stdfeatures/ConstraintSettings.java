// Stand-in for the host program's API: the standard settings of a constraint: how it is applied.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;

public class ConstraintSettings implements FeatureDefinition, bf, com.zentaria.applapi.SettingsDefinition {
	public static final String TYPE = "constraintType", METHOD = "constraintMethod";

	@Override
	public void defineVariables(PropertyBuilder settings, ApplContext app) {
		settings.a(TYPE, "bidirectional");
		settings.a(METHOD, "elemental");
	}

	@Override
	public void a(v settings, e app) {
		settings.a(TYPE, "bidirectional");
		settings.a(METHOD, "elemental");
	}
}
