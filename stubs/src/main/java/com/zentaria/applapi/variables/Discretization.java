// Stand-in for the host program's API: the discretization of the model's fields: how a name is qualified for the solver.
package com.zentaria.applapi.variables;

public class Discretization {
	/** The name the solver knows the variable by: the model's names are complete already, so the tag adds nothing. */
	public String qualify(String tag, String name) {
		return name;
	}
}
