// Stand-in for the host program's API: a part that declares settings: fields, variables, constraints, display, outputs.
package com.zentaria.applapi;

public interface ModelDefinition extends ShlagMaker {
	default void declareFields(DefinitionBuilder settings, ApplEnv app) {
	}

	default void defineVariables(DefinitionBuilder settings, ApplEnv app) {
	}

	default void defineConstraints(DefinitionBuilder settings, ApplEnv app) {
	}

	default void defineDisplay(DefinitionBuilder settings, ApplEnv app) {
	}

	default void defineOutputs(DefinitionBuilder settings, ApplEnv app) {
	}

	default void prepareModel(Appl2Model model, ApplContext app, com.zentaria.model.internal.physics.PhysicsFeature f) {
	}
}
