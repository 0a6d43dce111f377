// Stand-in for the host program's API: the base of a generic feature given by tag and description, on the kinds of
// domain given (see BoundaryFeature).
package com.zentaria.applapi.base;

import com.zentaria.applapi.ContextBase;
import com.zentaria.applapi.DomainType;

public abstract class GenericFeature extends BoundaryFeature {
	protected GenericFeature(String tag, String descr, String shortName, ContextBase app, DomainType[] types) {
		super(tag, descr, shortName, app, types);
	}
}
