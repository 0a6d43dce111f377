/*
 * Circular variant of PowerSourceBase that turns circular symmetry on and allows only AXI2D
 * models.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.model.applapi.SDimType;
import com.zentaria.solid.util.AcoDB.Res;

public class PowerCircularSource extends PowerSourceBase {

	public PowerCircularSource(com.zentaria.applapi.e physContext) {
		super(Res.PowerCircularSource, physContext, true);
	}

	@Override
	public int[] a(com.zentaria.applapi.e physContext, int edim) {
		// new int[1] holds a single 0, so only dimension-0 entities qualify.
		return new int[1];
	}
	
	@Override
    public SDimType[] d() {
        return new SDimType[]{SDimType.AXI2D};
    }
}
