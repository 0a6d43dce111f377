// Stand-in for the host program's API: a feature whose settings window the host can refresh after a change that alters
// which settings it shows. The stand-in has no settings window, so a refresh has nothing to redraw.
package com.zentaria.applapi;

public interface PhysicsApplFeature {
	default void refresh(PhysicsApp app) {
	}
}
