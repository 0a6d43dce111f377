// Stand-in for the host program's API: a display symbol (LaTeX).
package com.zentaria.model.param;

public class ApplSymbol {
	private final String latex;

	public ApplSymbol(String latex) {
		this.latex = latex;
	}

	@Override
	public String toString() {
		return latex;
	}
}
