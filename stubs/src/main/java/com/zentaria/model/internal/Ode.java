// Stand-in for the host program's API: a set of ordinary differential (state) equations of the model.
package com.zentaria.model.internal;

public class Ode extends ModelEntity {
	public Ode(String tag) {
		super(tag);
	}
}
