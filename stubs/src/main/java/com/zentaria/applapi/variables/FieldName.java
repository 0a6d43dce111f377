// Stand-in for the host program's API: the name of a field, which gives the field's variable in a scope.
package com.zentaria.applapi.variables;

public class FieldName {
	private final String name;

	public FieldName(String name) {
		this.name = name;
	}

	/** The field's variable in the scope (scope + name). */
	public h scoped(String scope) {
		return h.of(new k(scope + name));
	}
}
