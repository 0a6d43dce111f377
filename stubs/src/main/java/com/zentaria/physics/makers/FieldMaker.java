// Stand-in for the host program's API: the maker of an interface's temperature field: it adds the dependent variable.
package com.zentaria.physics.makers;

import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.c.c;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class FieldMaker extends c {
	public FieldMaker(ContextBase app) {
		super(PhysicalQuantityID.TEMPERATURE, app);
	}
}
