// Stand-in for the host program's API: an event on a feature's input; Match says whether an input follows another.
package com.zentaria.model.applapi;

public class FeatureInputEvent {
	public enum Match {
		Enable, Disable
	}
}
