package com.zentaria.solid.util;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.TensorExpr;

/**
 * Solid helpers that SolidVariableHelper reads by this name.
 */
public class SolidUtil {
	/**
	 * The 3x3 tensor of the material frame in the given space: its metric, the identity.
	 */
	public static TensorExpr getMaterialTensor(ApplMode applMode, SpaceDim sdim) {
		return SolidFormulationUtil.createThreeByThreeTensor(applMode, sdim);
	}
}
