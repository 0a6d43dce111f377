// Stand-in for the host program's API: a frame a feature works in, the space of its coordinates. Every
// frame-reference name (FrameInfo, FrameRef, FrameSpec, ...) is a class in one chain above the leaf FrameReference.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Frame;

public class FrameInfo extends com.zentaria.applapi.util.Frame {
	protected final Frame frame;

	public FrameInfo(Frame frame) {
		super(frame.coord(), null);
		this.frame = frame;
	}

	protected FrameInfo(String[] coords, com.zentaria.model.applapi.SDimType type) {
		super(coords, type);
		frame = null;
	}

	@Override
	public String toString() {
		return frame == null ? String.join(",", getCoordNames()) : "frame " + frame.tag();
	}
}
