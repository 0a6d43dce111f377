// Stand-in for the host program's API: the event a property-change hook receives: the interface it happened in.
package com.zentaria.applapi.hooks;

import com.zentaria.model.internal.physics.Physics;

public class HookEvent {
	private final Physics mode;

	public HookEvent(Physics mode) {
		this.mode = mode;
	}

	public Physics getApplMode() {
		return mode;
	}
}
