// Stand-in for the host program's API: naming helpers of an interface's variables.
package com.zentaria.applapi;

import com.zentaria.model.applapi.VariableDataBase;

public class ApplNames {
	/** The suffix the interface puts after a variable's name: none, as this host names variables plainly. */
	public static String nameSuffix(ContextBase app, VariableDataBase v) {
		return "";
	}
}
