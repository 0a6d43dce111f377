// Stand-in for the host program's API: one of the names of a space of a fixed size (see FixedSpaceDim).
package com.zentaria.applapi.util;

public class Shape extends FixedSDim {
	public Shape(int n) {
		super(n);
	}
}
