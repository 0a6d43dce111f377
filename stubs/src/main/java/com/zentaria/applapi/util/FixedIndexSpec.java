// Stand-in for the host program's API: an index of a tensor with a fixed number of values.
package com.zentaria.applapi.util;

public class FixedIndexSpec implements IndexSpec {
	private final int size;

	public FixedIndexSpec(int size) {
		this.size = size;
	}

	@Override
	public int size() {
		return size;
	}
}
