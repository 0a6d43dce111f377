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

	private String defaultValue;

	/** The parameter's default, as the builder that hands out this spec knows it. */
	public String getDefault() {
		return defaultValue;
	}

	public void setDefault(String value) {
		defaultValue = value;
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

	// ---- how the settings window shows it ----
	private ParamActivator[] activatedBy = new ParamActivator[0];
	private String[] symbols;
	private boolean onlyOutOfPlane;

	public ParamActivator[] getActivatedBy() {
		return activatedBy.clone();
	}

	public void setActivatedBy(ParamActivator... activators) {
		activatedBy = activators;
	}

	public ParamSpec setSymbol(String[] symbols) {
		this.symbols = symbols;
		return this;
	}

	public ParamSpec setSymbol(String symbol) {
		return setSymbol(new String[] {symbol});
	}

	public ParamSpec setCoordLabelProvider(Object provider) {
		return this;
	}

	/** The descriptions of the components. */
	public ParamSpec setDescr(String[] descriptions) {
		return this;
	}

	public String[] getSymbols() {
		return symbols;
	}

	private Object symbolProvider;

	/** Gives the symbols of the components (an obfuscated-name provider, util.an); the host prints them with the parameter. */
	public ParamSpec setSymbolProvider(Object provider) {
		symbolProvider = provider;
		return this;
	}

	public Object getSymbolProvider() {
		return symbolProvider;
	}

	public ParamSpec setDescriptionProvider(Object provider) {
		return this;
	}

	public ParamSpec setShowOnlyOutOfPlane(boolean only) {
		onlyOutOfPlane = only;
		return this;
	}

	public boolean isShowOnlyOutOfPlane() {
		return onlyOutOfPlane;
	}

	public ParamSpec singleCard() {
		return this;
	}

	public Annotation annotate() {
		return new Annotation();
	}

	/** The edit field's annotations; only the settings window reads them. */
	public class Annotation {
		public Annotation editField() {
			return this;
		}

		public Annotation perComponent() {
			return this;
		}

		public Annotation matrix() {
			return this;
		}

		public Annotation symmetric() {
			return this;
		}

		public Annotation showFull(boolean full) {
			return this;
		}

		public Annotation addExtraBinding(Object type, String resource) {
			return this;
		}

		public Annotation setExtraBinding(Object type, String resource) {
			return addExtraBinding(type, resource);
		}

		public Annotation vectorField() {
			return this;
		}

		/** The widget the setting is edited with. */
		public Annotation a(com.zentaria.nativeutil.properties.IAnnotation.WidgetType widget) {
			return this;
		}

		/** Done annotating. */
		public ParamSpec Y() {
			return ParamSpec.this;
		}
	}

	/** The physical dimension of the parameter; only the settings window uses it. */
	public ParamSpec setDimension(int[] dimension) {
		return this;
	}
}
