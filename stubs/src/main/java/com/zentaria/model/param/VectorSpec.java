// Stand-in for the host program's API: a vector parameter spec.
package com.zentaria.model.param;

public class VectorSpec extends ParamSpec {
	public VectorSpec(int n, String descr, String symbol) {
		super(descr, symbol, new int[] {n, 1});
	}

	public VectorSpec(int n, String descr) {
		this(n, descr, null);
	}
}
