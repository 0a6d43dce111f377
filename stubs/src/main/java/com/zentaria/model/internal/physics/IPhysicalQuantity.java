// Stand-in for the host program's API: a physical quantity.
package com.zentaria.model.internal.physics;

public interface IPhysicalQuantity {
	String name();

	/** The quantity's description (its name, for a quantity without one). */
	default String descr() {
		return name();
	}

	/** The quantity's physical dimension (exponents of the base units; none known here). */
	default int[] dimension() {
		return new int[0];
	}
}
