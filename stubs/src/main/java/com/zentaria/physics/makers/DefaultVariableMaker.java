// Stand-in for the host program's API: the maker of an acoustics interface's pressure field: it adds the dependent variable
// (see c).
package com.zentaria.physics.makers;

import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.ModelFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;

public class DefaultVariableMaker extends com.zentaria.applapi.c.c implements ModelFeature {
	public DefaultVariableMaker(ContextBase app) {
		super(PhysicalQuantityID.PRESSURE, app);
	}
}
