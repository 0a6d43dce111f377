// Stand-in for the host program's API: a reference to a feature's parameter.
package com.zentaria.applapi.util;

public class ParameterRef {
	private final String name;

	public ParameterRef(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
