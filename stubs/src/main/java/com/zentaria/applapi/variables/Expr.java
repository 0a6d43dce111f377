// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

public class Expr extends VectorExpr {
	protected Expr() {
	}

	public Expr(String expr) {
		copy(new k(expr), null);
	}

	/** A named scalar (a bare name with no naming: t). */
	public Expr(com.zentaria.applapi.b_2 naming, String name) {
		define(com.zentaria.applapi.util.ap.DEFAULT, naming, name, SCALAR);
	}

	public Expr(k wrap) {
		copy(wrap, null);
	}

	/** The product with a symbol such as i. */
	public h timesSymbol(String symbol) {
		return times(symbol);
	}

	public h divideBySymbol(String symbol) {
		return divide(symbol);
	}
}
