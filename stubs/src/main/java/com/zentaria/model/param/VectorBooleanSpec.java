// Stand-in for the host program's API: a spec of a vector of check boxes.
package com.zentaria.model.param;

public class VectorBooleanSpec extends ParamSpec {
	public VectorBooleanSpec(int n, String descr) {
		super(descr, null, new int[] {n, 1});
	}
}
