// Stand-in for the host program's API: one of the names of a space (see ap): a frame the weak equations are written in.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;

public class EquationFrame extends Frame {
	public EquationFrame(String[] coords, SDimType type) {
		super(coords, type);
	}
}
