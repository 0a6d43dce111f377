// Stand-in for the host program's API: a rule that activates a parameter while another parameter holds one of some
// values; constraints added to it must hold as well.
package com.zentaria.model.param;

import java.util.ArrayList;
import java.util.List;

public class ParamActivator {
	protected final String on;
	protected final String[] values;
	protected final List<ParamActivator> constraints = new ArrayList<>();

	public ParamActivator(String on, String[] values, String label) {
		this.on = on;
		this.values = values;
	}

	public ParamActivator(String on, String[] values) {
		this(on, values, null);
	}

	public void addConstraints(ParamActivator[] more) {
		constraints.addAll(List.of(more));
	}

	public String getOn() {
		return on;
	}

	public String[] getValues() {
		return values.clone();
	}
}
