// Stand-in for the host program's API: the space of a frame's coordinates (see ap).
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.Frame;

public class FrameSpaceDim extends SpaceDimension {
	public FrameSpaceDim(Frame frame) {
		super(frame.coord(), null);
	}

	public FrameSpaceDim(Frame frame, SDimType type) {
		super(frame.coord(), type);
	}

	/** The other frame of the geometry (material for spatial, and back), which swap() gives. */
	private Frame frame, other;

	public FrameSpaceDim(Frame frame, Frame other, SDimType type) {
		this(frame, type);
		this.frame = frame;
		this.other = other;
	}

	@Override
	public SpaceDim swap() {
		return other == null ? super.swap() : new FrameSpaceDim(other, frame, getType());
	}
}
