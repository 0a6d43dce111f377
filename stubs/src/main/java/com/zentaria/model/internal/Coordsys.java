// Stand-in for the host program's API: a coordinate system of the model.
package com.zentaria.model.internal;

public class Coordsys extends PropFeature {
	public Coordsys(String tag, Model model, LocalSelection selection) {
		super(tag, model, selection);
	}
}
