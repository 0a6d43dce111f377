// Stand-in for the host program's API: a filter that admits entities of the given dimensions of a geometry.
package com.zentaria.model.selections;

import com.zentaria.model.internal.GeomSequence;

public class GeometrySelectionFilter implements ISelectionFilter {
	private final String text;

	public GeometrySelectionFilter(GeomSequence geom, int[] dims) {
		text = "entities of dimension " + java.util.Arrays.toString(dims) + " of " + geom.tag();
	}

	@Override
	public String toString() {
		return text;
	}
}
