// Stand-in for the host program's API: a variable named after a feature parameter, with that parameter's spec.
package com.zentaria.applapi.variables;

import com.zentaria.model.param.ParamSpec;

public class SpecVariable {
	private final String name;
	private final ParamSpec spec;

	public SpecVariable(String name, ParamSpec spec) {
		this.name = name;
		this.spec = spec;
	}

	public String name() {
		return name;
	}

	public int[] size() {
		return spec == null ? k.SCALAR : spec.getDims(1);
	}

	public ParamSpec spec() {
		return spec;
	}
}
