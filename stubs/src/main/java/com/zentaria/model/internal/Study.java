// Stand-in for the host program's API: a study: its steps.
package com.zentaria.model.internal;

public class Study extends PropFeature {
	private final EntityList<StudyFeature> steps = new EntityList<>(tag -> null);

	public Study(String tag, Model model) {
		super(tag, model, new LocalSelection("all", 0));
	}

	public EntityList<StudyFeature> feature() {
		return steps;
	}
}
