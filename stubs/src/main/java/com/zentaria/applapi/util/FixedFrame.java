// Stand-in for the host program's API: a frame of a fixed size whose indices are numbered (see ap).
package com.zentaria.applapi.util;

public class FixedFrame extends Frame {
	public FixedFrame(int n) {
		super(FixedSpaceDim.numbers(n), null);
	}
}
