// Stand-in for the host program's API: helpers of variable information.
package com.zentaria.applapi;

import com.zentaria.model.applapi.VariableInfo;

public class VariableInfos {
	/** The information with the assignment kinds (complex, ...); the stand-in prints none of them. */
	public static VariableInfo withAssign(VariableInfo info, Appl2Model.VarAssign[] how) {
		return info.copy();
	}
}
