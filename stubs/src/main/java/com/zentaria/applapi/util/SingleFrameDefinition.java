// Stand-in for the host program's API: one kind of frame a feature (or an interface) is written in (see FrameDefinition).
package com.zentaria.applapi.util;

public class SingleFrameDefinition extends FrameDefinition {
	public SingleFrameDefinition(com.zentaria.model.internal.Frame frame) {
		super(frame);
	}
}
