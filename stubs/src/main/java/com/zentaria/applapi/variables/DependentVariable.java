// Stand-in for the host program's API: one of the names of the expression type (see k): a dependent variable.
package com.zentaria.applapi.variables;

public class DependentVariable extends FieldVariable {
	protected DependentVariable() {
	}

	/** A dependent variable with the entries of the given expression, in the frame with the given tag. */
	public DependentVariable(k var, String frame) {
		copy(var, null);
	}

	/** Renames the variable in its scope. */
	public void setName(String name) {
		b(getScope());
		j(name);
	}

	/** The variable as a plain expression. */
	public h toExpression() {
		return h.of(this);
	}

	private com.zentaria.applapi.util.SpaceDimension[] sdims = new com.zentaria.applapi.util.SpaceDimension[0];

	/** The spaces the variable's derivatives and test functions are built in. */
	public com.zentaria.applapi.util.SpaceDimension[] getSDims() {
		return sdims.clone();
	}

	public void setSDims(com.zentaria.applapi.util.SpaceDimension[] sdims) {
		this.sdims = sdims;
	}

	public h testFunction() {
		return test();
	}
}
