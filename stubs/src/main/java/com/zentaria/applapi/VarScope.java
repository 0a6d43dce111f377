// Stand-in for the host program's API: one of the names of variable naming (see b_2): a scope, with a suffix.
package com.zentaria.applapi;

public class VarScope extends ScopedNames {
	public VarScope(String scope) {
		super(scope);
	}

	/** The naming with a suffix after each name ("_tag"). */
	public VarScope suffixed(String suffix) {
		setSuffix(suffix);
		return this;
	}
}
