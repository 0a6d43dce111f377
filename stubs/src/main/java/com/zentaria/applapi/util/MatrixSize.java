// Stand-in for the host program's API: the size of a square matrix.
package com.zentaria.applapi.util;

public class MatrixSize {
	final int n;

	public MatrixSize(int n) {
		this.n = n;
	}

	public int size() {
		return n;
	}
}
