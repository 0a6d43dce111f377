// Stand-in for the host program's API: function calls in expressions.
package com.zentaria.applapi.util;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public class FunctionUtil {
	public static h call(String function, k[] args) {
		return k.call(function, args);
	}
}
