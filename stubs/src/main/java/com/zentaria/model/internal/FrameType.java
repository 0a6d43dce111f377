// Stand-in for the host program's API: the frames a physics interface can work in.
package com.zentaria.model.internal;

public enum FrameType {
	material, spatial;

	/** This frame of the geometry. */
	public Frame getFrame(GeomSequence geom) {
		return this == material ? geom.getMaterialFrame() : geom.getSpatialFrame();
	}

	/** The coordinate names of this frame: upper case in the material frame, lower case in the spatial one. */
	public String[] getCoordNames() {
		return this == material ? new String[] {"X", "Y", "Z"} : new String[] {"x", "y", "z"};
	}
}
