/*
 * Registers under the NearlyIncompressible resource and NearlyIncompressibleEvent. When handled,
 * it sets the interface's AddMixedFormPressure parameter to "0", but only if it currently reads
 * "1".
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.a.h;
import com.zentaria.applapi.a.k;
import com.zentaria.model.internal.ParamValue;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class NearlyIncompressibleHandler extends k {
	public NearlyIncompressibleHandler(PhysicsFeature parent) {
		super(parent, SolidDB.Res.NearlyIncompressible.name(), "NearlyIncompressibleEvent");
	}

	protected void a(h ctx) {
		ParamValue nearlyIncompressiblePar = ctx.g().getModelApplProp(SolidDB.Res.AddMixedFormPressure.name())
				.getParamValue(SolidDB.Res.AddMixedFormPressure.name());
		if (nearlyIncompressiblePar.getString().equals("1")) {
			nearlyIncompressiblePar.setValue(new String[][] { { "0" } });
		}
	}
}
