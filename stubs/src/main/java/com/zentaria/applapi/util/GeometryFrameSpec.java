// Stand-in for the host program's API: one kind of frame a feature (or an interface) is written in (see FrameSpec).
package com.zentaria.applapi.util;

public class GeometryFrameSpec extends FrameSpec {
	public GeometryFrameSpec(com.zentaria.model.internal.Frame frame) {
		super(frame);
	}
}
