// Stand-in for the host program's API: lookups of an interface's variable names and of the model's operators.
package com.zentaria.applapi;

import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.Cpl;

public class VariableNames {
	/** The suffix the interface puts after a variable's name; this interface puts none. */
	public static String getSuffix(ContextBase app, VariableDataBase v) {
		return "";
	}

	/** The model's operator that a variable names (null when the model has none). */
	public static Cpl findOperator(ContextBase app, k operator) {
		return app.getModel().cpl().get(operator.varName());
	}
}
