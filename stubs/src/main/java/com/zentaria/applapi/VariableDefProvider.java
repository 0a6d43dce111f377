// Stand-in for the host program's API: one of the names of a part that names the material properties it reads.
package com.zentaria.applapi;

import com.zentaria.applapi.util.VariableDef;

public interface VariableDefProvider extends MaterialMaker {
	default VariableDef[] createVariableDefs() {
		return null;
	}
}
