// Stand-in for the host program's API: a scalar parameter spec.
package com.zentaria.model.param;

public class ScalarSpec extends ParamSpec {
	public ScalarSpec(String descr, String symbol) {
		super(descr, symbol, new int[] {1, 1});
	}

	public ScalarSpec(String descr) {
		this(descr, null);
	}
}
