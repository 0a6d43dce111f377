// Stand-in for the host program's API: variable naming in a model's scope (see b_2) that can be moved to another scope
// (a feature's).
package com.zentaria.applapi;

public class ScopedNames extends ModelNameScope {
	/** Naming in the given scope ("solid."). */
	protected ScopedNames(String scope) {
		super(scope);
	}

	public ScopedNames(Appl2Model model) {
		super(model);
	}

	/** Names in the given scope ("solid.vel1."); a scope "_tag" is a suffix in the model's scope (as withSuffix). */
	public ScopedNames scoped(String scope) {
		if (scope.startsWith("_")) setSuffix(scope);
		else setScope(scope);
		return this;
	}
}
