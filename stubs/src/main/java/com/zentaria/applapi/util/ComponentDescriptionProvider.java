// Stand-in for the host program's API: the descriptions of a vector's components: the description and the coordinate.
package com.zentaria.applapi.util;

import com.zentaria.applapi.ContextBase;
import com.zentaria.model.internal.FrameType;

public class ComponentDescriptionProvider {
	private final ContextBase app;
	private final String descr;

	public ComponentDescriptionProvider(ContextBase app, String descr) {
		this.app = app;
		this.descr = descr;
	}

	public String getDescription(int i) {
		return descr + ", " + app.getSDim(FrameType.spatial).getCoordNames()[i];
	}
}
