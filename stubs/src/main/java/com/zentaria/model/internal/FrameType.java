// Stand-in for the host program's API: the frames a physics interface can work in.
package com.zentaria.model.internal;

public enum FrameType {
	material, spatial;

	/** The frame of this type in the geometry. */
	public Frame getFrame(GeomSequence geom) {
		return this == material ? geom.getMaterialFrame() : geom.getSpatialFrame();
	}
}
