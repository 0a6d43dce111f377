// Stand-in for the host program: the display object its display methods return; it is every display name.
package com.zentaria.host;

import com.zentaria.applapi.EquationText;

public class HostDisplay extends EquationText {
	private HostDisplay() {
	}

	/** A view of the same equations. */
	public static HostDisplay view(Object lines) {
		HostDisplay d = new HostDisplay();
		if (lines != null) d.share(lines);
		return d;
	}
}
