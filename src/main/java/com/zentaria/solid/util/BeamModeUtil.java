/*
 * Reports whether the physics mode's interface ID is exactly "Beam".
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.e;

public class BeamModeUtil {
	
	public static boolean isBeam(e app) {
		if (app.getModelApplMode().getApplmodeID().equals("Beam")) {
			return true;
		}else {
			return false;
		}
	}
	
}
