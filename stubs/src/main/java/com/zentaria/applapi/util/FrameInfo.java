// Stand-in for the host program's API: a frame a feature works in. Every frame-reference name (FrameInfo, FrameRef,
// FrameSpec, ...) is a class in one chain above the leaf FrameReference.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.Frame;

public class FrameInfo {
	protected final Frame frame;

	public FrameInfo(Frame frame) {
		this.frame = frame;
	}

	@Override
	public String toString() {
		return "frame " + frame.tag();
	}
}
