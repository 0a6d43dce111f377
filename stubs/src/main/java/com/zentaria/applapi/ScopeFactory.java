// Stand-in for the host program's API: makes variable scopes of a model: its prefix, and a suffix after each name.
package com.zentaria.applapi;

public class ScopeFactory {
	private final Appl2Model model;

	public ScopeFactory(Appl2Model model) {
		this.model = model;
	}

	public VariableScope create(String suffix) {
		VariableScope s = new VariableScope(model);
		s.setSuffix(suffix);
		return s;
	}
}
