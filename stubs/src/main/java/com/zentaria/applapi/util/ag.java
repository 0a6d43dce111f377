// Stand-in for the host program's API: under an obfuscated name, the frame coordinate labels (see
// FrameCoordLabelProvider).
package com.zentaria.applapi.util;

import com.zentaria.model.internal.FrameType;

public class ag extends FrameCoordLabelProvider {
	public ag(FrameType frame) {
		super(frame);
	}
}
