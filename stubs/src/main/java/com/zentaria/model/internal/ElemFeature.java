// Stand-in for the host program's API: the part of an element that acts on a selection.
package com.zentaria.model.internal;

public class ElemFeature extends PropFeature {
	public ElemFeature(String tag) {
		super(tag, null, new LocalSelection("", 0));
	}
}
