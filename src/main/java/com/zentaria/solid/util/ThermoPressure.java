/*
 * Looks up the variable whose name is the interface's pressure quantity name plus "_thermo".
 * thermoSuffix keeps that suffix in one place.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.d;
import com.zentaria.applapi.e;
import com.zentaria.applapi.variables.h;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class ThermoPressure {
	
	public static String thermoSuffix() {
		return "_thermo";
	}
	
	public static h getThermoPressure(Appl2Model appl2Model, e app) {
		String pressureName = d.a(app, PhysicalQuantityID.PRESSURE, new String[0]);
		return appl2Model.b(String.valueOf(pressureName) + thermoSuffix());
	}

}
