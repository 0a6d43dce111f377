// Stand-in for the host program's API: the base of a feature made by another one as its child (see ApplFeature).
package com.zentaria.applapi;

import com.zentaria.model.applapi.ResourceDataBase;

public abstract class ChildFeature extends ApplFeature {
	protected ChildFeature(ResourceDataBase res, ContextBase app) {
		super(res, app);
	}
}
