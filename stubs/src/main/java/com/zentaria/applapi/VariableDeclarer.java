// Stand-in for the host program's API: one of the names of the part that declares settings (see bf), with the forms of its
// steps that take a variable collector.
package com.zentaria.applapi;

public interface VariableDeclarer extends FeaturePropertyProvider {
	default void declareDependentVariables(VariableCollector settings, ApplContext app) {
	}

	default void declareInputVariables(VariableCollector settings, ApplContext app) {
	}

	default void declareMaterialVariables(VariableCollector settings, ApplContext app) {
	}

	default void declareOutputVariables(VariableCollector settings, ApplContext app) {
	}

	default void declareSourceVariables(VariableCollector settings, ApplContext app) {
	}
}
