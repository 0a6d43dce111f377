// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

public class Expr extends VectorExpr {
	protected Expr() {
	}

	public Expr(String expr) {
		copy(new k(expr), null);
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
