/*
 * Restricts the intensity source in IntensitySourceBase to points of axisymmetric 2D models,
 * passing true as the base's third argument.
 */
package com.zentaria.solid.features.acoustic.source;

import com.zentaria.model.applapi.SDimType;
import com.zentaria.solid.util.AcoDB;

public class IntensityCircularSource extends IntensitySourceBase {

	public IntensityCircularSource(com.zentaria.applapi.ApplContext context) {
		super(AcoDB.Res.IntensityCircularSource, context, true);
	}

	/**
	 * Returns {0}, the point dimension.
	 */
	@Override
	public int[] getEntityDims(com.zentaria.applapi.ApplContext context, int sdim) { return new int[1]; }

	@Override
	public SDimType[] getSDimTypes() {		
		return new SDimType[] { SDimType.AXI2D };
	}

}
