// Stand-in for the host program's API: labels a vector setting's components by the coordinates of a frame.
package com.zentaria.applapi.util;

import com.zentaria.model.internal.FrameType;

public class FrameCoordLabelProvider {
	protected final FrameType frame;

	public FrameCoordLabelProvider(FrameType frame) {
		this.frame = frame;
	}
}
