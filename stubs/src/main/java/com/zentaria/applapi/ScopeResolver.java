// Stand-in for the host program's API: resolves a feature scope within a model.
package com.zentaria.applapi;

public class ScopeResolver {
	private final Appl2Model model;

	public ScopeResolver(Appl2Model model) {
		this.model = model;
	}

	public String resolve(String scope) {
		return scope.startsWith(model.getScopePrefix()) ? scope : model.getScopePrefix() + scope;
	}
}
