// Stand-in for the host program's API: a symbol provider under an obfuscated name: the symbol of a parameter component.
package com.zentaria.applapi.util;

import com.zentaria.applapi.e;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.param.ApplSymbol;

public abstract class an {
	public abstract ApplSymbol getSymbol(ParameterContainer parent, int i);

	/** The index names of the components: the interface's spatial coordinates. */
	protected String[] a(ParameterContainer parent, e app) {
		return app.getSDim(FrameType.spatial).getCoordNames();
	}

	protected String[] getIndexNames(ParameterContainer parent, e app) {
		return a(parent, app);
	}
}
