// Stand-in for the host program's API: messages shown in equation displays.
package com.zentaria.physics.util;

public class PhysicsMessages {
	/** The message shown where a feature contributes no equation. */
	public static String getMessage() {
		return "No equations are contributed in this study step.";
	}
}
