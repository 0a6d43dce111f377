// Stand-in for the host program's API: under an obfuscated name, variable naming in a scope (see b_2).
package com.zentaria.applapi;

public class p extends VariableScope {
	public p(Appl2Model model) {
		super(model);
	}

	public p(ContextBase app) {
		super(app);
	}

	public p(String scope) {
		super(scope);
	}

	public VarNaming d(String prefix) {
		return prefix(prefix);
	}
}
