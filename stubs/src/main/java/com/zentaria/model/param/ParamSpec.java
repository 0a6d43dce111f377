// Stand-in for the host program's API: the spec of a parameter or property: description, symbol and shape.
package com.zentaria.model.param;

public class ParamSpec {
	private final String descr, symbol;
	private final int[] dims;
	private boolean showFull;

	protected ParamSpec(String descr, String symbol, int[] dims) {
		this.descr = descr;
		this.symbol = symbol;
		this.dims = dims;
	}

	public ParamSpec setShowFull(boolean showFull) {
		this.showFull = showFull;
		return this;
	}

	public boolean isShowFull() {
		return showFull;
	}

	public int[] getDims(int copies) {
		return dims.clone();
	}

	public String getDescr() {
		return descr;
	}

	public String getSymbol() {
		return symbol;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + java.util.Arrays.toString(dims) + (symbol == null ? "" : " " + symbol);
	}

	/** The physical dimension of the parameter; only the settings window uses it. */
	public ParamSpec setDimension(int[] dimension) {
		return this;
	}
}
