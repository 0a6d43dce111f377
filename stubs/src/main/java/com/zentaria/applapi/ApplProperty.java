// Stand-in for the host program's API: the base of a property of a physics interface (a feature-like node on the
// interface itself); its hooks are those of ApplFeature.
package com.zentaria.applapi;

public abstract class ApplProperty extends ApplFeature {
	protected ApplProperty(String tag, String descr, ContextBase app) {
		super(tag, descr, tag, app);
	}

	/** The tag of the interface property this node is. */
	public String propertyTag() {
		return getTag();
	}
}
