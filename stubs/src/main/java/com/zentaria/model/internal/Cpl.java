// Stand-in for the host program's API: a coupling operator of the model (a minimum, a mapping, ...): its
// name and the entities it is evaluated on.
package com.zentaria.model.internal;

public class Cpl extends ModelEntity {
	private final Selection selection = new Selection("", 0);

	public Cpl(String tag) {
		super(tag);
	}

	public Selection getSelection() {
		return selection;
	}
}
