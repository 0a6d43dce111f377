// Stand-in for the host program's API: a part that names the inputs it reads.
package com.zentaria.applapi;

import com.zentaria.applapi.util.InputDefinition;

public interface PropertyProvider extends MaterialMaker, PhysicsModule {
	default InputDefinition[] getDefinitions() {
		return null;
	}
}
