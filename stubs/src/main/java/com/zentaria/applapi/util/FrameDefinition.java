// Stand-in for the host program's API: the frame a feature (or an interface) is written in.
package com.zentaria.applapi.util;

public class FrameDefinition {
	private final com.zentaria.model.internal.Frame frame;

	public FrameDefinition(com.zentaria.model.internal.Frame frame) {
		this.frame = frame;
	}

	@Override
	public String toString() {
		return "frame " + frame.tag();
	}
}
