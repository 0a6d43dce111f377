// Stand-in for the host program's API: one of the names of variable naming (see b_2).
package com.zentaria.applapi;

public class VariablePrefix extends VarNaming {
	protected VariablePrefix(String scope) {
		super(scope);
	}
}
