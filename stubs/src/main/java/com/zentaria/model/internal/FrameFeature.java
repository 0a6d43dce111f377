// Stand-in for the host program's API: a shape feature of a frame (for example a moving frame given by coordinate expressions).
package com.zentaria.model.internal;

public class FrameFeature extends PropFeature {
	public FrameFeature(String tag) {
		super(tag, null, new LocalSelection("all", 0));
	}

	public void sorder(String sorder) {
		set("sorder", sorder);
	}

	public void coordexpr(String[] expr) {
		set("coordexpr", expr);
	}
}
