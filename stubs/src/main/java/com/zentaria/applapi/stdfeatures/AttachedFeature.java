// Stand-in for the host program's API: a sub-feature attached to its parent feature (the host generates it on a
// sub-node of the parent); it knows its parent.
package com.zentaria.applapi.stdfeatures;

import com.zentaria.applapi.ApplEnv;
import com.zentaria.applapi.ApplFeature;

public class AttachedFeature<T> extends ApplFeature {
	private final T parent;

	public AttachedFeature(ApplEnv app, T parent) {
		super("Attached", "Attached", null, app);
		this.parent = parent;
	}

	public T getParent() {
		return parent;
	}
}
