// Stand-in for the host program's API: names the time derivative of a field (the field's name with a t).
package com.zentaria.applapi.naming;

import com.zentaria.applapi.ContextBase;

public interface NameResolver {
	default String timeDerivativeName(ContextBase app, String name) {
		return name + "t";
	}
}
