/*
 * Axisymmetric variant of IntensitySourceBase with circular symmetry off. It allows only AXI2D
 * models, keeps entity dimension 1 and restricts domain types to DomainType.h.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.applapi.DomainType;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.solid.util.AcoDB.Res;

public class IntensityAxiSource extends IntensitySourceBase {

	public IntensityAxiSource(com.zentaria.applapi.e physContext) {
		super(Res.IntensityAxiSource, physContext, false);
	}

	@Override
	public int[] a(com.zentaria.applapi.e physContext, int edim) {
		return new int[]{1};
	}
	
	@Override
	public DomainType[] a(int edim,
			com.zentaria.applapi.e parentPhysicsContext) {
		// Replaces the inherited domain types with DomainType.h alone.
		return new DomainType[]{DomainType.h};
	}
	 
	@Override
    public SDimType[] d() {
        return new SDimType[]{SDimType.AXI2D};
    }
}
