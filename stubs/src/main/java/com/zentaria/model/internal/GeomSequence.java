// Stand-in for the host program's API: the geometry: its dimension, bounding box and frames (a unit box here).
package com.zentaria.model.internal;

public class GeomSequence extends ModelEntity {
	private final int sdim;
	private final Frame material, spatial;

	public GeomSequence(String tag, int sdim, boolean axi) {
		super(tag);
		this.sdim = sdim;
		material = new Frame("material1", axi ? new String[] {"R", "PHI", "Z"} : new String[] {"X", "Y", "Z"});
		spatial = new Frame("spatial1", axi ? new String[] {"r", "phi", "z"} : new String[] {"x", "y", "z"});
	}

	public int getSdim() {
		return sdim;
	}

	public double[] getBoundingBox() {
		double[] bb = new double[2 * sdim];
		for (int i = 1; i < bb.length; i += 2) bb[i] = 1;
		return bb;
	}

	public double geomScaleFactor() {
		return 1;
	}

	public Frame getMaterialFrame() {
		return material;
	}

	public Frame getSpatialFrame() {
		return spatial;
	}
}
