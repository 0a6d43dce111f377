// Stand-in for the host program's API: the descriptions of a vector of per-direction check boxes: the description and
// the coordinate (as ComponentDescriptionProvider).
package com.zentaria.applapi.util;

import com.zentaria.applapi.ContextBase;

public class DirectionDescriptionProvider extends ComponentDescriptionProvider {
	public DirectionDescriptionProvider(ContextBase app, String descr) {
		super(app, descr);
	}
}
