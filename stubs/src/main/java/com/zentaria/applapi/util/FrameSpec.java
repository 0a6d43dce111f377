// Stand-in for the host program's API: one of the names of a frame a feature works in (see FrameInfo), a space
// the weak form is assembled in.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.Frame;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.PropFeature;

public class FrameSpec extends FrameRef {
	public FrameSpec(Frame frame) {
		super(frame);
	}

	protected FrameSpec(String[] coords, SDimType type) {
		super(coords, type);
	}

	@Override
	public ApplFrame inSystem(PropFeature system, FrameType frame) {
		return new ApplFrame(super.inSystem(system, frame).getCoordNames(), getType());
	}

	@Override
	public ApplFrame inCoordSystem(PropFeature system, FrameType frame) {
		return inSystem(system, frame);
	}

	/** The frame with its coordinate system applied. */
	public ApplFrame resolved() {
		return new ApplFrame(getCoordNames(), getType());
	}

	/** The frame's spatial counterpart (the stand-in's frames are assembled where they are). */
	public ApplFrame toSpatial() {
		return resolved();
	}
}
