// Stand-in for the host program's API: one of the names of a space (see ap): the basis a weak term is assembled in. It
// stands just above SpaceDim, since a space in a coordinate system (a SpaceDim) is assigned to a CoordinateBasis.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class CoordinateBasis extends ap {
	protected CoordinateBasis(String[] coords, SDimType type) {
		super(coords, type);
	}

	/** The basis with its coordinate system applied (the stand-in's spaces already are). */
	public CoordinateBasis resolved() {
		return this;
	}
}
