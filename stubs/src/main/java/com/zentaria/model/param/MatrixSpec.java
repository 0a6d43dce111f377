// Stand-in for the host program's API: a matrix parameter spec.
package com.zentaria.model.param;

public class MatrixSpec extends ParamSpec {
	public MatrixSpec(int rows, int cols, String descr, String symbol) {
		super(descr, symbol, new int[] {rows, cols});
	}
}
