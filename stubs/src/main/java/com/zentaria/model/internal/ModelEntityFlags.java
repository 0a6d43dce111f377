// Stand-in for the host program's API: flags a model entity can carry.
package com.zentaria.model.internal;

public enum ModelEntityFlags {
	NORENAME;

	public String getLiteral() {
		return name().toLowerCase();
	}
}
