// Stand-in for the host program's API: resolves an expression against the model (names of the interface's scope).
package com.zentaria.applapi;

import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;

public class VariableResolver {
	private final Appl2Model model;

	public VariableResolver(Appl2Model model) {
		this.model = model;
	}

	public h resolve(k x) {
		return h.of(x);
	}
}
