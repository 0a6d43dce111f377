// Stand-in for the host program's API: the index spaces of tensors.
package com.zentaria.applapi.util;

public class Shapes {
	/** The index spaces of an n-by-n matrix (as VariableUtil.tensorSDim). */
	public static SDim[] square(int n, SpaceDim[] bases) {
		return VariableUtil.tensorSDim(n, new SDim[0]);
	}
}
