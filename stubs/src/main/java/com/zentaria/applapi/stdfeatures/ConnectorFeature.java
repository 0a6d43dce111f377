// Stand-in for the host program's API: marks a feature that connects its selection to a rigid connector (the host
// draws it as a connector symbol at the position the feature gives).
package com.zentaria.applapi.stdfeatures;

public interface ConnectorFeature {
	/** Where the connector's symbol is drawn: no position by default. */
	default double[] getConnectorSymbolPosition(com.zentaria.model.internal.physics.PhysicsFeature f) {
		return null;
	}
}
