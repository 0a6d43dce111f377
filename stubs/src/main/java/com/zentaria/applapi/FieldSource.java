// Stand-in for the host program's API: the naming of a field's values given by an OutwardNormalAssignOrZero (see b_2).
package com.zentaria.applapi;

public class FieldSource extends b_2 {
	private final OutwardNormalAssignOrZero source;

	FieldSource(OutwardNormalAssignOrZero source) {
		this.source = source;
	}

	@Override
	public String variable(String name) {
		return source.assign(name);
	}
}
