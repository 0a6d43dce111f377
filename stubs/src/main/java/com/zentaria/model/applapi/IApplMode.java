// Stand-in for the host program's API: a physics interface's mode, as the host's post-processing sees it.
package com.zentaria.model.applapi;

public interface IApplMode {
	boolean isAxisymmetric();

	/** When the interface solves with geometric nonlinearity. */
	enum GeometricNonlinType {
		NEVER, OPTIONAL, ALWAYS
	}
}
