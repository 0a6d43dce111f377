// Stand-in for the host program's API: one of the names of a frame a feature works in (see FrameInfo).
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Frame;

public class FrameRef extends FrameInfo {
	public FrameRef(Frame frame) {
		super(frame);
	}

	protected FrameRef(String[] coords, com.zentaria.model.applapi.SDimType type) {
		super(coords, type);
	}
}
