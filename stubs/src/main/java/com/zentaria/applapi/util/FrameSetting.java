// Stand-in for the host program's API: one of the names of a frame a feature works in (see FrameInfo).
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Frame;

public class FrameSetting extends FrameSpec {
	public FrameSetting(Frame frame) {
		super(frame);
	}
}
