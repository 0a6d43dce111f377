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

	/**
	 * The entities of dimension d of the unit box, in a fixed order: each is its free axes (a bit set) and its
	 * corner, the coordinates (0 or 1) on the other axes.
	 */
	private java.util.List<int[]> entitiesOf(int d) {
		java.util.List<int[]> list = new java.util.ArrayList<>();
		for (int free = 0; free < 1 << sdim; free++)
			if (Integer.bitCount(free) == d)
				for (int corner = 0; corner < 1 << sdim; corner++)
					if ((corner & free) == 0) list.add(new int[] {free, corner});
		return list;
	}

	public int getNEntities(int d) {
		return entitiesOf(d).size();
	}

	/** The entities of dimension to adjacent to (on the boundary of) entity tag of dimension from; numbers from 1. */
	public int[] getAdj(int from, int to, int tag) {
		int[] e = entitiesOf(from).get(tag - 1);
		java.util.List<int[]> lower = entitiesOf(to);
		java.util.List<Integer> adj = new java.util.ArrayList<>();
		for (int n = 0; n < lower.size(); n++) {
			int[] l = lower.get(n);
			if ((l[0] & ~e[0]) == 0 && (l[1] & ~e[0]) == e[1]) adj.add(n + 1);
		}
		return adj.stream().mapToInt(Integer::intValue).toArray();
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
