// Stand-in for the host program's API: the event of a feature input; Match says whether the input follows the physics.
package com.zentaria.model.applapi;

public class FeatureInputEvent {
	public enum Match {
		PhysicsMatch, Enable, Disable
	}
}
