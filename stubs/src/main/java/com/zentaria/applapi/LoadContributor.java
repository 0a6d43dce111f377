// Stand-in for the host program's API: a part that contributes a load; its kinds declare their hooks, and the load's phase.
package com.zentaria.applapi;

public interface LoadContributor {
	/** The load's phase: the host applies what this gives to the load's phase sub-node, when it has one. */
	default PropertyDefinition[] createLoadParams(ApplEnvironment app) {
		return null;
	}
}
