// Stand-in for the host program's API: a part that declares parameters of a feature, in five steps.
package com.zentaria.applapi;

public interface ParameterInitializer {
	default void prepare(ParameterSet settings, DimensionContext app) {
	}

	default void setReferenceTemperature(ParameterSet settings, DimensionContext app) {
	}

	default void finish(ParameterSet settings, DimensionContext app) {
	}

	default void clearReferenceTemperature(ParameterSet settings, DimensionContext app) {
	}

	default void reset(ParameterSet settings, DimensionContext app) {
	}
}
