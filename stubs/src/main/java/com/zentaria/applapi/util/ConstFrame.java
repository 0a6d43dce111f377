// Stand-in for the host program's API: a frame of a fixed size whose indices are numbered (see ap).
package com.zentaria.applapi.util;

public class ConstFrame extends ApplFrame {
	public ConstFrame(int n) {
		super(FixedSpaceDim.numbers(n), null);
	}
}
