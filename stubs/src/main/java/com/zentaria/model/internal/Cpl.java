// Stand-in for the host program's API: a coupling operator of the model (a minimum, a mapping, ...): its
// name and the entities it is evaluated on.
package com.zentaria.model.internal;

public class Cpl extends ModelEntity {
	private final Selection selection = new Selection("", 0);

	public Cpl(String tag) {
		super(tag);
	}

	public Selection getSelection() {
		return selection;
	}

	private final java.util.Map<String, String> properties = new java.util.TreeMap<>();

	/** Sets a property of the operator (its name in expressions, "opname", ...). */
	public void set(String name, String value) {
		properties.put(name, value);
	}

	public String getString(String name) {
		return properties.get(name);
	}
}
