// Stand-in for the host program's API: initial values of variables on a selection.
package com.zentaria.model.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class Init {
	private final Selection selection = new Selection("", 0);
	private final Map<String, String> values = new LinkedHashMap<>();

	public void set(String variable, String value) {
		values.put(variable, value);
	}

	public Map<String, String> values() {
		return values;
	}

	public Selection getSelection() {
		return selection;
	}

	public Selection selection() {
		return selection;
	}
}
