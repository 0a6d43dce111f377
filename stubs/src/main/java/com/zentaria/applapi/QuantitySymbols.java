// Stand-in for the host program's API: the component symbols of a physical quantity.
package com.zentaria.applapi;

import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.IPhysicalQuantity;

public class QuantitySymbols {
	public static String[] getSymbols(ContextBase app, IPhysicalQuantity q, String suffix) {
		String[] coords = app.getSDim(FrameType.spatial).getCoordNames();
		String[] s = new String[coords.length];
		for (int i = 0; i < s.length; i++) s[i] = q.name().toLowerCase().charAt(0) + "_{" + suffix + coords[i] + "}";
		return s;
	}
}
