// Stand-in for the host program's API: one of the names of the expression type (see k).
package com.zentaria.applapi.variables;

public class MatrixExpression extends VariableExpression {
	protected MatrixExpression() {
	}

	/** The matrix in the given space. */
	public MatrixExpression(k wrap, com.zentaria.applapi.util.ap space) {
		copy(wrap, space);
	}

	public MatrixExpression(k wrap) {
		copy(wrap, null);
	}

	/** The leading n-by-n block of a matrix, a matrix of that size: its indices are numbered. */
	public MatrixExpression(k wrap, com.zentaria.applapi.util.MatrixSize size) {
		k cut = wrap.a(wrap.spaces(), new int[] {size.size(), size.size()});
		copy(cut, new com.zentaria.applapi.util.FixedSpaceDim(size.size()));
	}
}
