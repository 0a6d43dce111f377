// Stand-in for the host program's API: the space of a frame, to build its variables in.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Frame;

public class FrameContext extends FrameSpaceDim {
	public FrameContext(Frame frame) {
		super(frame);
	}
}
