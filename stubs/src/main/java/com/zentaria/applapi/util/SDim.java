// Stand-in for the host program's API: one of the names of a space (see ap).
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class SDim extends SpaceDim {
	protected SDim(String[] coords, SDimType type) {
		super(coords, type);
	}

	/** A copy of this space. */
	public SDim copy() {
		return new SDim(getCoordNames().clone(), getType());
	}
}
