// Stand-in for the host program's API: one of the names of the physics interface's context (see ContextBase).
package com.zentaria.applapi;

public class GeomInfo extends ApplEnv {
	protected GeomInfo() {
	}

	/** The space of a frame: the frame itself. */
	public com.zentaria.applapi.util.Frame getSDim(com.zentaria.applapi.util.Frame frame) {
		return frame;
	}
}
