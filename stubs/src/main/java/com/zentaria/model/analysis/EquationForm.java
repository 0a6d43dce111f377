// Stand-in for the host program's API: the forms an interface's equations can take in a study.
package com.zentaria.model.analysis;

public enum EquationForm {
	Automatic, Stationary, Transient, Frequency;

	public String id() {
		return name();
	}
}
