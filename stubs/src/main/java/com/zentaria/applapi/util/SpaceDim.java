// Stand-in for the host program's API: one of the names of a space (see ap).
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class SpaceDim extends CoordinateBasis {
	protected SpaceDim(String[] coords, SDimType type) {
		super(coords, type);
	}
}
