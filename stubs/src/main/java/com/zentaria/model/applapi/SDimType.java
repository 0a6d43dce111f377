// Stand-in for the host program's API: the space-dimension type of a physics interface.
package com.zentaria.model.applapi;

public enum SDimType {
	ONED(1, false), TWOD(2, false), THREED(3, false), AXI1D(1, true), AXI2D(2, true);

	private final int n;
	private final boolean axi;

	SDimType(int n, boolean axi) {
		this.n = n;
		this.axi = axi;
	}

	public static SDimType of(int n, boolean axi) {
		for (SDimType t : values())
			if (t.n == n && t.axi == axi) return t;
		throw new IllegalArgumentException("No " + (axi ? "axisymmetric " : "") + n + "D space");
	}

	public int getNSDims() {
		return n;
	}

	public boolean isAxi() {
		return axi;
	}

	/** Sets the names of the components that are out of this space's plane to "0". */
	public String[] setZeroOutOfPlane(String[] names) {
		String[] r = names.clone();
		for (int i = 0; i < r.length; i++)
			if (axi ? n == 2 && i == 1 || n == 1 && i > 0 : i >= n) r[i] = "0";
		return r;
	}

	/** The first components, one per space dimension. */
	public String[] makeNSDimVector(String[] v) {
		return java.util.Arrays.copyOf(v, Math.min(n, v.length));
	}

	/** The suffix of a mesh-time derivative in the geometry (u -> ut). */
	public static String getMeshTime(com.zentaria.model.internal.GeomSequence geom) {
		return "t";
	}
}
