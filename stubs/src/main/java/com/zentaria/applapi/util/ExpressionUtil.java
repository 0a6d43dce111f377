// Stand-in for the host program's API: expression helpers under another name (see ExprUtil and n): matrices, normals,
// functions of expressions and the position vector.
package com.zentaria.applapi.util;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.variables.TensorExpr;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicsFeature;

public class ExpressionUtil extends ExprUtil {
	/** The matrix whose rows are the given vectors. */
	public static h matrix(k[] rows) {
		int cols = rows[0].expressions(new int[0]).length;
		String[][] v = new String[rows.length][cols];
		for (int r = 0; r < rows.length; r++) v[r] = rows[r].expressions(new int[0]);
		ap[] spaces = rows[0].spaces();
		TensorExpr m = new TensorExpr(spaces[0], null, v);
		return h.of(m);
	}

	/** The unit normal in a frame's coordinates (nX, nY, nZ), the opposite one when reversed. */
	public static h normal(FrameSpaceDim frame, boolean reversed) {
		String[] c = frame.getCoordNames();
		String[][] v = new String[c.length][1];
		for (int i = 0; i < c.length; i++) v[i][0] = "n" + c[i];
		h n = h.of(new TensorExpr(frame, null, v));
		return reversed ? n.negate() : n;
	}

	/** The expression in matrix notation: the same entries in its shape, for matrix products. */
	public static h asMatrix(k x) {
		return h.of(x);
	}

	/** Defines one variable per component of the tensor, named after the variable and the component. */
	public static void addComponentVariables(Appl2Model model, PhysicsFeature f, Selection sel, k tensor, VariableDataBase v, String name) {
		model.define(v, tensor, sel, model.defaultInfo());
	}

	public static h function(String fn, k[] args) {
		return a(fn, args);
	}

	/** The position vector: the space's coordinates. */
	public static h positionVector(ap space, boolean unique) {
		return Coordinates.coordinateVector(space, unique);
	}

	public static h normalize(k v) {
		return v.divide(v.norm());
	}

	/** A call of a named operator on the expression. */
	public static h call(String fn, k arg) {
		return arg.apply(fn);
	}

	public static h coordinates(ap space, boolean unique) {
		return positionVector(space, unique);
	}

	public static h function(String fn, k arg) {
		return function(fn, new k[] {arg});
	}

	public static h function(String fn, k a, k b) {
		return function(fn, new k[] {a, b});
	}

	/** The expression read as a vector: the first column of its entries. */
	public static h asVector(k x) {
		return x.getColumn(0);
	}

	/** The expression read as a scalar: its first entry. */
	public static h asScalar(k x) {
		return h.of(new k(x.expressions(new int[0])[0]));
	}

	/** The entries of a vector, one expression each. */
	public static h[] components(k x) {
		String[] e = x.expressions(new int[0]);
		h[] r = new h[e.length];
		for (int i = 0; i < e.length; i++) r[i] = h.of(new k(e[i]));
		return r;
	}

	/** The entries of a vector, one expression each. */
	public static h[] toVector(k x) {
		return components(x);
	}

	/** The entries of a matrix, one expression each, row by row. */
	public static h[][] toMatrix(k x) {
		String[][] e = x.matrixComponents(new int[0]);
		h[][] r = new h[e.length][];
		for (int i = 0; i < e.length; i++) {
			r[i] = new h[e[i].length];
			for (int j = 0; j < e[i].length; j++) r[i][j] = h.of(new k(e[i][j]));
		}
		return r;
	}
}
