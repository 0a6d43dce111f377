// Stand-in for the host program's API: a part a feature hands on as one of its sub-features (its settings
// sections, discretizations, ...). The host generates it on the feature it belongs to. Features hand their
// sub-features on as variable providers too.
package com.zentaria.applapi;

public class SubFeature implements VariableProvider {
	protected SubFeature() {
	}
}
