// Stand-in for the host program's API: the model's variable data, which completes and cleans variable names in expressions.
package com.zentaria.model.applapi;

public interface IVariableData {
	String replaceWithCompleteNames(String expr, String scope);

	String checkRemoveRoot(String expr);
}
