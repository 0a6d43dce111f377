/*
 * Circular variant of the edge mass-flow source, offered only for 2D axisymmetric geometry.
 */
package com.zentaria.solid.features.acoustics;

import com.zentaria.applapi.ApplContext;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.solid.util.AcoDB;

public class MassFlowCircularSourceFeature extends MassFlowEdgeSourceFeature {
	public MassFlowCircularSourceFeature(ApplContext emod ) {
		super(AcoDB.Res.MassFlowCircularSource, emod, true);
	}
	
	@Override
	public int [] getSelectionIndices( ApplContext gui, int defaultIndex ) {
		// A new int[1] is zero-filled, so the selection index is always 0 and defaultIndex is
		// ignored.
		int[] edgeDim = new int[1];
		return edgeDim;
	}
	@Override
	public SDimType[] getSupportedDims() {
		SDimType[] aInt = {  SDimType.AXI2D};
		return aInt;
	}
}
