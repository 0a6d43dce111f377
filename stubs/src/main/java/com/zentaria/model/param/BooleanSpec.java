// Stand-in for the host program's API: a check-box parameter spec (0 or 1).
package com.zentaria.model.param;

public class BooleanSpec extends ParamSpec {
	public BooleanSpec(String descr) {
		super(descr, null, new int[] {1, 1});
	}
}
