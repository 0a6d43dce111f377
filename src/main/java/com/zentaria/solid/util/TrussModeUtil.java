/*
 * Reports whether the physics mode's interface ID is exactly "Truss"; any other ID gives false.
 */
package com.zentaria.solid.util;

import com.zentaria.applapi.e;

public class TrussModeUtil {
	
	public static boolean isTruss(e app) {
		if (app.getModelApplMode().getApplmodeID().equals("Truss")) {
			return true;
		}else {
			return false;
		}
	}
	
}
