// Stand-in for the host program's API: the common study kinds.
package com.zentaria.model.analysis;

public enum ComAnalysisID implements AnalysisID {
	Stationary, Frequency, Transient, Eigenfrequency, Eigenvalue;

	/** The identifier of the kind. */
	public String id() {
		return name();
	}
}
