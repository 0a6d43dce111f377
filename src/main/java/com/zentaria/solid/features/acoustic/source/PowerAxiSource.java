/*
 * Adapts PowerSourceBase to axisymmetric 2D models: it keeps the edge selection, allows only the
 * axisymmetric domain type, and passes false for circular symmetry.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.applapi.DomainType;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.solid.util.AcoDB;

public class PowerAxiSource extends PowerSourceBase {
	public PowerAxiSource(com.zentaria.applapi.ApplContext context) {
		super(AcoDB.Res.PowerAxiSource, context, false);
	}

	@Override
	public int[] getEntityDims(com.zentaria.applapi.ApplContext context, int sdim) {
		return new int[] { 1 };
	}

	@Override
	public DomainType[] getDomainTypes(int sdim, com.zentaria.applapi.ApplContext c) {
		// Returns the axisymmetric domain type for every space dimension, with no call to the
		// superclass.
		return new DomainType[] { DomainType.AXISYMMETRIC };
	}
	
	@Override
	public SDimType[] getSDimTypes() {
		return new SDimType[] { SDimType.AXI2D };
	}
}
