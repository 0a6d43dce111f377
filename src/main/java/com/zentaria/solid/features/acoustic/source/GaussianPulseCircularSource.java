/*
 * Circular variant of PulseSourceBase that turns circular symmetry on and allows only AXI2D
 * models.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.model.applapi.SDimType;
import com.zentaria.solid.util.AcoDB.Res;

public class GaussianPulseCircularSource extends PulseSourceBase {

	public GaussianPulseCircularSource(com.zentaria.applapi.e physContext) {
		super(Res.GaussianPulseCircularSource, physContext, true);
	}

	@Override
	public int[] a(com.zentaria.applapi.e physContext, int edim) {
		// new int[1] holds a single 0, so entity dimension 0 is the only one allowed.
		return new int[1];
	}
	
	@Override
    public SDimType[] d() {
        return new SDimType[]{SDimType.AXI2D};
    }
}
