// Stand-in for the host program's API: a spec of a check box.
package com.zentaria.model.param;

public class BooleanSpec extends ParamSpec {
	public BooleanSpec(String descr) {
		super(descr, null, new int[] {1, 1});
	}
}
