// Stand-in for the host program's API: one of the names of a space (see ap); implemented by the frame spaces. Its
// static helper gives the coordinates of a space as a vector expression.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public interface Coordinates extends Coordinate {
	public static h coordinateVector(ap space, boolean unique) {
		String[] c = space.getCoordNames();
		String[][] v = new String[c.length][1];
		// A point of an axisymmetric frame (r, phi, z) lies at r and z: its position has no azimuthal entry.
		for (int n = 0; n < c.length; n++) v[n][0] = c[n].equals("phi") ? "0" : c[n];
		return h.of(new k(space, null, v));
	}
}
