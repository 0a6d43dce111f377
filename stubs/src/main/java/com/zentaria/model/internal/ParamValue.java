// Stand-in for the host program's API: the value of one parameter: a matrix of texts.
package com.zentaria.model.internal;

public class ParamValue {
	private String[][] value;

	public ParamValue(String[][] value) {
		this.value = value;
	}

	public String get() {
		return getString();
	}

	public String getDefault() {
		return getString();
	}

	public String getString() {
		return value.length == 0 || value[0].length == 0 ? "" : value[0][0];
	}

	public int getInt() {
		return Integer.parseInt(getString().trim());
	}

	/** The i-th entry, counted row by row ("0" past the end). */
	public String get(int i) {
		for (String[] row : value) {
			if (i < row.length) return row[i];
			i -= row.length;
		}
		return "0";
	}

	/** The i-th entry as an integer. */
	public int getInt(int i) {
		return Integer.parseInt(get(i).trim());
	}

	public int length() {
		int n = 0;
		for (String[] row : value) n += row.length;
		return n;
	}

	public String[][] getMatrix(int[] size) {
		return value;
	}

	public void setValue(String[][] value) {
		this.value = shaped(value, this.value);
	}

	/**
	 * A matrix parameter keeps its shape (the declared one): as many entries given in one column fill its rows in order; one
	 * value given for a square matrix is the isotropic one (on the diagonal, 0 elsewhere).
	 */
	public void keepShape(String[][] declared) {
		value = shaped(value, declared);
	}

	private static String[][] shaped(String[][] value, String[][] like) {
		// A vector given as one row (a String[]) for a column parameter is that column.
		if (like.length > 1 && like[0].length == 1 && value.length == 1 && value[0].length == like.length) return java.util.Arrays.stream(value[0]).map(e -> new String[] {e}).toArray(String[][]::new);
		int rows = like.length, cols = rows == 0 ? 0 : like[0].length;
		boolean one = rows == cols && value.length == 1 && value[0].length == 1;
		if (rows < 2 || cols < 2 || value.length != rows * cols && !one || value[0].length != 1) return value;
		String[][] m = new String[rows][cols];
		for (int n = 0; n < rows * cols; n++) m[n / cols][n % cols] = !one ? value[n][0] : n / cols == n % cols ? value[0][0] : "0";
		return m;
	}

	@Override
	public String toString() {
		if (length() == 1) return getString();
		StringBuilder sb = new StringBuilder("{");
		for (String[] row : value) sb.append(sb.length() > 1 ? "; " : "").append(String.join(", ", row));
		return sb.append("}").toString();
	}

	/** Every entry, row by row, read by the parameter's spec. */
	public String[] getStringArray(com.zentaria.model.param.ParamSpec spec) {
		String[] s = new String[length()];
		for (int i = 0; i < s.length; i++) s[i] = get(i);
		return s;
	}

	/** Whether every entry is 0 (an unset parameter reads 0). */
	public boolean isZero() {
		for (int i = 0; i < length(); i++)
			if (!get(i).trim().matches("0+(\\.0*)?")) return false;
		return true;
	}

	/** The entries themselves (writing one changes the value). */
	public String[][] getValue() {
		return value;
	}
}
