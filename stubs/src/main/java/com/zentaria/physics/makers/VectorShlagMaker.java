// Stand-in for the host program's API: the maker of a vector field of a quantity (Lagrange shape functions): it adds the
// dependent variable, one component per coordinate.
package com.zentaria.physics.makers;

import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.c.c;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class VectorShlagMaker extends c {
	public VectorShlagMaker(PhysicalQuantityID quantity, ContextBase app, boolean reduced) {
		super(quantity, app);
	}
}
