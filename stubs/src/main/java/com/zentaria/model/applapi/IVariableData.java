// Stand-in for the host program's API: the model's variable data, which completes and cleans variable names in expressions.
package com.zentaria.model.applapi;

public interface IVariableData {
	String replaceWithCompleteNames(String expr, String scope);

	String checkRemoveRoot(String expr);

	/** Adds a category (under a parent, null for the top) that groups variables in the results. */
	default void addGroupCategory(String parent, String name, String descr) {
	}

	/** Declares a degree of freedom variable (its name and its value) on a selection. */
	default void addDofVariable(com.zentaria.applapi.variables.k name, com.zentaria.applapi.variables.k value, com.zentaria.model.internal.Selection sel, VariableInfo info) {
	}
}
