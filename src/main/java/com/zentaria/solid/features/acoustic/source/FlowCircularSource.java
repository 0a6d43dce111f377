/*
 * Circular variant of FlowSourceBase that turns circularSymmetry on and allows only AXI2D.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.model.applapi.SDimType;
import com.zentaria.solid.util.AcoDB.Res;

public class FlowCircularSource extends FlowSourceBase {

	public FlowCircularSource(com.zentaria.applapi.e physContext) {
		super(Res.FlowCircularSource, physContext, true);
	}

	@Override
	public int[] a(com.zentaria.applapi.e physContext, int edim) {
		// new int[1] holds a single 0, so entity dimension 0 replaces the base's 1.
		return new int[1];
	}
	
	@Override
    public SDimType[] d() {
        return new SDimType[]{SDimType.AXI2D};
    }
}
