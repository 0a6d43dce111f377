// Stand-in for the host program's API: one of the names of variable naming (see b_2).
package com.zentaria.applapi;

public class VarNaming extends b_2 {
	protected VarNaming() {
	}

	protected VarNaming(String scope) {
		super(scope);
	}
}
