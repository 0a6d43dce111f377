package com.zentaria.solid.acoustic;

import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.solid.util.AcoDB;

/**
 * The inputs of an interior normal acceleration: nacc as on exterior boundaries, and the
 * acceleration vector acc, which the interior feature takes when it is given.
 */
public class AccelerationSubfeature extends AccelerationConstraint {
	@Override
	public void d(v settings, e app) {
		super.d(settings, app);
		settings.setDefaultVector(AcoDB.Var.acc.name(), new String[] {"0", "0", "0"});
	}
}
