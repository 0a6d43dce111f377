// Stand-in for the host program's API: the space of a frame's coordinates under another name (see ap).
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Frame;

public class FrameCoordinates extends FrameSpaceDim implements Coordinates {
	public FrameCoordinates(Frame frame) {
		super(frame);
	}
}
