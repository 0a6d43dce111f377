// Stand-in for the host program's API: static tensor makers.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;

public class Tensors {
	public static h identity(int n, ap[] spaces) {
		return TensorUtil.identity(n, spaces);
	}
}
