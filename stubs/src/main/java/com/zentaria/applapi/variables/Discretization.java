// Stand-in for the host program's API: the discretization of the model's fields: how a name is qualified for the solver.
package com.zentaria.applapi.variables;

public class Discretization {
	public String qualify(String tag, String name) {
		return tag + "." + name;
	}
}
