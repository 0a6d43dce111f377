// Stand-in for the host program's API: a feature's own selection.
package com.zentaria.model.internal;

public class LocalSelection extends Selection {
	public LocalSelection(String entities, int dim) {
		super(entities, dim);
	}

	private boolean locked;

	/** A locked selection cannot be changed in the settings window. */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/** The filter that restricts the feature's selection: none beyond the selection itself. */
	public com.zentaria.model.selections.ISelectionFilter getSelectionFilter() {
		return new com.zentaria.model.selections.ISelectionFilter() {
			@Override
			public String toString() {
				return "(as selected)";
			}
		};
	}
}
