// Stand-in for the host program's API: where weak terms go: the equations of the interface's dependent variables in one
// frame. The stand-in's interface has one.
package com.zentaria.applapi.util;

public class WeakTarget {
	private final String frame;

	public WeakTarget(String frame) {
		this.frame = frame;
	}

	@Override
	public String toString() {
		return frame;
	}
}
