package com.zentaria.solid.acoustic;

import com.zentaria.applapi.Subfeature;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.solid.util.AcoDB;

/**
 * The input of a normal acceleration boundary: the normal acceleration nacc (zero unless given).
 */
public class AccelerationConstraint implements Subfeature {
	@Override
	public void d(v settings, e app) {
		settings.addParameter(AcoDB.Var.nacc);
	}
}
