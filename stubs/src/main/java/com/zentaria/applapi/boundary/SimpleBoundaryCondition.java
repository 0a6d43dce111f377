// Stand-in for the host program's API: one of the names of the base of a boundary feature given by tag and description
// (see base.BoundaryFeature).
package com.zentaria.applapi.boundary;

import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.base.BoundaryFeature;

public abstract class SimpleBoundaryCondition extends BoundaryFeature {
	protected SimpleBoundaryCondition(String tag, String descr, String shortName, ContextBase app, DomainType[] types) {
		super(tag, descr, shortName, app, types);
	}
}
