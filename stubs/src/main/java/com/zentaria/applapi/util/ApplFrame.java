// Stand-in for the host program's API: one of the names of a space (see ap): a frame of the interface.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class ApplFrame extends FrameSpec {
	public ApplFrame(String[] coords, SDimType type) {
		super(coords, type);
	}
}
