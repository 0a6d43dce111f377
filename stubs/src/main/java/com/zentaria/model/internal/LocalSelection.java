// Stand-in for the host program's API: a feature's own selection.
package com.zentaria.model.internal;

public class LocalSelection extends Selection {
	public LocalSelection(String entities, int dim) {
		super(entities, dim);
	}
}
