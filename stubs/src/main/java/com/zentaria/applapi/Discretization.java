// Stand-in for the host program's API: a discretization part of a feature: it declares the settings that
// choose how the feature's fields are discretized.
package com.zentaria.applapi;

public interface Discretization {
	default void declareDiscretization(VariableSetup vs, ApplEnvironment app) {
	}
}
